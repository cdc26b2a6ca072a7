/*
 * Runs a bound service whose binder owns the list of floating pet views built from PetBean data
 * and controls showing, hiding, adding, removing and replacing them. Clients call loadPets to
 * build views, then startAllPets to show them. addPet and removePet change the list, save it
 * through PetFloatManager and post EventBus events so other screens can refresh. A single optional
 * PetDialog is kept on the binder and created lazily for showing one pet's details.
 */
package com.dalritro.pipi.wallpaper.pet

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.view.WindowManager
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import unnamed.PetEvent
import unnamed.PetFloatManager
import unnamed.PetLoadTask
import unnamed.ResultCallback2
import unnamed.StringCodec
import unnamed.TagHolder
import java.util.Collections

class PetService : Service() {

    private var binder: PetBinder? = null

    override fun onBind(intent: Intent): IBinder? {
        // Each bind creates a fresh PetBinder and replaces the stored one, so onDestroy releases
        // only the most recent binder.
        binder = PetBinder()
        return binder
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        binder?.release()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    inner class PetBinder : Binder() {
        /**
         * Lazy, so the system service lookup waits until first use, after the service has been
         * attached to its context.
         */
        private val winManager by lazy {
            getSystemService(StringCodec.decode("")) as WindowManager
        }
        /**
         * The synchronized wrapper locks each single add, remove and clear call made from the main
         * thread and from load callbacks.
         */
        private val pets =
            Collections.synchronizedList(mutableListOf<PetView4Float>())
        private var dialog: PetDialog? = null


        fun hideAllPets() {
            pets.forEach {
                it.hide()
            }
        }

        /**
         * Returns the live list rather than a copy, so callers see later adds and removes.
         */
        fun getPets(): List<PetView4Float> = pets

        /**
         * Only builds views and does not show or save them; startAllPets must follow for the pets
         * to appear.
         */
        fun loadPets(list: ArrayList<PetBean>) {
            pets.clear()
            list.forEach {
                val pet = PetView4Float(this@PetService, it)
                pets.add(pet)
            }
        }

        fun startAllPets() {
            pets.forEach {
                it.show()
            }
        }

        /**
         * Matches by id rather than by instance, and still saves the list and posts TagHolder even
         * when no pet matched.
         */
        fun removePet(bean: PetBean) {
            var needRemove: PetView4Float? = null
            for (pet in pets) {
                if (pet.petBean.id == bean.id) {
                    pet.hide()
                    needRemove = pet
                }
            }
            if (needRemove != null) {
                pets.remove(needRemove)
            }
            PetFloatManager.savePetList(pets)
            EventBus.getDefault().post(TagHolder())
        }

        fun setDialog(dialog: PetDialog?) {
            this.dialog = dialog
        }

        fun getDialog(): PetDialog? {
            return dialog
        }

        fun dismissDialog() {
            dialog?.dismiss()
        }

        /**
         * Loading is asynchronous. The new view is shown, appended and saved only on success,
         * while a failure only shows a toast and leaves the list unchanged.
         */
        fun addPet(bean: PetBean) {
            startAllPets()
            PetLoadTask(bean, object : ResultCallback2<PetBean, PetBean> {
                override fun onSuccess(result: PetBean) {
                    // The view is built from the requested bean, not from the callback's result.
                    PetView4Float(this@PetService, bean).show().also { floatView ->
                        pets.add(floatView)
                        PetFloatManager.savePetList(pets)
                        EventBus.getDefault().post(PetEvent())
                        EventBus.getDefault().post(TagHolder())
                    }
                }

                override fun onFailure(bean: PetBean) {
                    ToastUtils.showShort(StringCodec.decode(""))
                }
            }).apply {
                start()
            }
        }

        /**
         * Reuses one dialog for every pet and only swaps the bean it shows.
         */
        fun showDialog(bean: PetBean) {
            if (dialog == null) {
                dialog = PetDialog(this@PetService)
            }
            dialog?.show(bean)
        }

        /**
         * Removes first so the saved list no longer holds the old pet. The new pet joins later,
         * once its load succeeds.
         */
        fun replacePet(oldBean: PetBean, newBean: PetBean) {
            removePet(oldBean)
            startAllPets()
            addPet(newBean)
        }

        fun release() {

        }
    }

}
