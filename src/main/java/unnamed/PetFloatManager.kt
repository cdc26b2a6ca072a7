/*
 * Manages floating pets that live in a bound PetService. init binds the service; on connection,
 * the pet list saved in SharedPreferences as JSON is parsed and loaded into the binder. The pet
 * operations go to the binder through a weak reference and do nothing while it is unset or
 * collected. savePetList writes the pets' beans back under the same key. addPetWithPermission
 * first checks the overlay permission on Android M and later, then adds the pet directly or
 * through a dialog depending on how many pets are shown.
 */
package unnamed

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.elment.RequestFloatPermissionDialog
import com.dalritro.pipi.wallpaper.pet.AddPet4DoubleDialog
import com.dalritro.pipi.wallpaper.pet.AddPet4SingleDialog
import com.dalritro.pipi.wallpaper.pet.PetAnimLottie
import com.dalritro.pipi.wallpaper.pet.PetBean
import com.dalritro.pipi.wallpaper.pet.PetService
import com.dalritro.pipi.wallpaper.pet.PetView4Float
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.lang.ref.WeakReference

object PetFloatManager {

    /**
     * Assigned in onServiceConnected. Because the reference is weak, getBinder can return null
     * before connection or after collection, so each caller uses a safe call.
     */
    var binderRef: WeakReference<PetService.PetBinder>? = null
    var contextRef: WeakReference<Context>? = null
    /**
     * One key shared by restorePets and savePetList.
     */
    val petListKey: String = StringDecoder.decode("")

    fun init(context: Application) {
        contextRef = WeakReference(context)
        bindService(context)
    }

    private fun bindService(context: Application) {
        val intent = Intent(context, PetService::class.java)
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun getBinder(): PetService.PetBinder? {
        return binderRef?.get()
    }

    /**
     * On connect, the binder is cached and saved pets are restored at once. Disconnect only logs
     * and leaves binderRef as it was.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Tag.log(StringDecoder.decode(""))
            // Any IBinder that is not a PetBinder would throw ClassCastException here.
            val petBinder = service as PetService.PetBinder
            binderRef = WeakReference(petBinder)
            restorePets()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Tag.log(StringDecoder.decode(""))
        }
    }

    // 从 SP 中恢复已保存的宠物列表
    fun restorePets() {
        try {
            val list = SPUtils.getInstance().getString(petListKey)
            // A missing or empty value means nothing to restore; savePetList stores an empty
            // string when no pets remain.
            if (TextUtils.isEmpty(list)) return
            // Malformed JSON throws into the catch below, which ignores it, so restore simply does
            // nothing.
            val result = GsonUtils.fromJson<ArrayList<PetBean>>(list, GsonUtils.getListType(PetBean::class.java))
            if (result != null && result.size > 0) {
                getBinder()?.loadPets(result)
                // The sticky event is posted for any non-empty list, even when no binder is
                // available to load it.
                EventBus.getDefault().postSticky(PetEvent2())
            }
        } catch (e: Exception) {
        }
    }

    val dimens = PetSizes()

    /**
     * Pixel sizes are computed once, when this object's dimens property is initialized.
     */
    class PetSizes {

        val navBarHeight = BarUtils.getNavBarHeight()
        val smallGap = ConvertUtils.dp2px(80F)
        val minGap = ConvertUtils.dp2px(50F)
        val largeGap = ConvertUtils.dp2px(130F)
        val dialogWidth = ConvertUtils.dp2px(130F)
    }

    /**
     * Set true by addPet, replacePet and resumeAllPets, and false by stopAllPets; refreshPet
     * leaves it unchanged.
     */
    var isUpdating = false

    fun addPet(bean: PetBean) {
        isUpdating = true
        getBinder()?.addPet(bean)
    }

    fun replacePet(newBean: PetBean, oldBean: PetBean) {
        isUpdating = true
        getBinder()?.replacePet(newBean, oldBean)
    }

    fun stopAllPets() {
        isUpdating = false
        getBinder()?.hideAllPets()
    }

    fun resumeAllPets() {
        isUpdating = true
        getBinder()?.startAllPets()
    }

    fun refreshPet(bean: PetBean) {
        getBinder()?.removePet(bean)
    }

    fun getAnimFile(petBean: PetBean, anim: PetAnimLottie): File {
        val dir = getPetDir(petBean)
        // getPetDir already ends with a separator, so the animation name is appended directly.
        return File(dir + getAnimName(anim))
    }

    fun getPetDir(petBean: PetBean): String {
        // Path: external cache dir, a fixed folder, then the pet id plus a suffix, ending with a
        // separator.
        return "${MainApplication.getApplication()?.applicationContext?.externalCacheDir?.absolutePath}" + File.separator + StringDecoder.decode("") + File.separator + petBean.id + StringDecoder.decode("") + File.separator
    }

    fun getAnimName(anim: PetAnimLottie): String {
        // The when covers all four PetAnimLottie values, so it needs no else branch.
        return when (anim) {
            PetAnimLottie.UP_ANIM -> StringDecoder.decode("")
            PetAnimLottie.LEFT_ANIM -> StringDecoder.decode("")
            PetAnimLottie.DOWN_ANIM -> StringDecoder.decode("")
            PetAnimLottie.RIGHT_ANIM -> StringDecoder.decode("")
        }
    }

    fun getPetViews(): List<PetView4Float> {
        // Before the service connects, this yields an empty list, so callers see zero pets.
        val pets = getBinder()?.getPets() ?: ArrayList()
        return pets
    }

    fun savePetList(pets: List<PetView4Float>) {
        // An empty list stores an empty string rather than "[]", which restorePets then skips.
        if (pets.size <= 0) {
            SPUtils.getInstance().put(petListKey, "")
            return
        }
        val data = ArrayList<PetBean>()
        pets.forEach {
            data.add(it.petBean)
        }
        val json = GsonUtils.toJson(data)
        SPUtils.getInstance().put(petListKey, json)
    }

    fun addPetWithPermission(context: Context, bean: PetBean, callback: Callback2<Int>? = null) {
        // Below Android M the overlay check is skipped and the add flow runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.isGrantedDrawOverlays()) {
                showAddDialog(context, bean, callback)
            } else {
                // Without the permission, a dialog is shown. Choosing open requests an ad and then
                // the system overlay setting. On grant, an event is tracked and the add flow
                // continues; on denial, only a toast appears.
                val dialog = RequestFloatPermissionDialog(context, object : RequestFloatPermissionDialog.Callback2 {
                    override fun onOpen() {
                        FullScreenAdLifecycle.requestAd()
                        PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                EventTracker.track(
                                    StringDecoder.decode(""),
                                    EventTracker.buildParams(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                    )
                                )
                                showAddDialog(context, bean, callback)
                            }

                            override fun onDenied() {
                                ToastUtils.showShort(StringDecoder.decode(""))
                            }
                        })
                    }
                }, 0)
                DialogHelper.DialogBuilder(context).setDialog(dialog).show()
            }
        } else {
            showAddDialog(context, bean, callback)
        }
    }

    private fun showAddDialog(context: Context, bean: PetBean, callback: Callback2<Int>? = null) {
        // A pet with the same id is already shown, so only a toast appears.
        if (containsPet(bean)) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        // Branches on the shown count. With 0 pets, the pet is added and callback gets 1. With 1
        // or 2, a dialog handles the choice. Any other count does nothing.
        when (getPetViews().size) {
            0 -> {
                addPet(bean)
                callback?.call(1)
            }

            1 -> {
                val dialog = AddPet4SingleDialog(context, bean, callback)
                DialogHelper.DialogBuilder(context).setDialog(dialog).show()
            }

            2 -> {
                val dialog = AddPet4DoubleDialog(context, bean, callback)
                DialogHelper.DialogBuilder(context).setDialog(dialog).show()
            }
        }
    }

    fun containsPet(petBean: PetBean): Boolean {
        var ret = false
        getPetViews().forEach {
            // Matches on id only. The loop keeps scanning after a hit, and the result is true if
            // any pet shares the id.
            if (it.petBean.id == petBean.id) {
                ret = true
            }
        }
        return ret
    }
}
