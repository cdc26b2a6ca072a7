package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.pet.PetBean
import org.json.JSONObject

/**
 * Loads pets from the backend: a page of all pets (PetView) or the user's own pets (PetListView); savePet records a
 * pet the user has unlocked. A failed answer reaches the view as onError(0).
 */
class PetPresenter {
    private var view: PetView? = null
    private var listView: PetListView? = null

    fun attachView(view: PetView): PetPresenter {
        this.view = view
        return this
    }

    fun attachView(view: PetListView): PetPresenter {
        this.listView = view
        return this
    }

    fun loadPets(page: Int, pageSize: Int) {
        val json = JSONObject()
        json.put(StringDecoder.emptyString(""), page)
        json.put(StringDecoder.emptyString(""), pageSize)
        ApiClient().sendNamedRequest(json, StringDecoder.emptyString(""), callback({ view?.showPets(it) }, { view?.onError(0) }))
    }

    fun getPetPage(page: Int, pageSize: Int) = loadPets(page, pageSize)

    fun requestPets() {
        ApiClient().sendNamedRequest(JSONObject(), StringDecoder.emptyString(""), callback({ listView?.showPets(it) }, { listView?.onError(0) }))
    }

    private fun callback(onPets: (ArrayList<PetBean>) -> Unit, onError: () -> Unit) = object : EventCenter.JsonResponseCallback {
        override fun onSuccess(json: JSONObject?) {
            val pets = try {
                GsonUtils.fromJson<ArrayList<PetBean>>(json?.optString(StringDecoder.emptyString("")), GsonUtils.getListType(PetBean::class.java))
            } catch (e: Exception) {
                null
            }
            if (pets == null) onError() else onPets(pets)
        }

        override fun onFailure(json: JSONObject?) = onError()
    }

    companion object {
        fun savePet(bean: PetBean) {
            val json = JSONObject()
            json.put(StringDecoder.emptyString(""), bean.id)
            ApiClient().sendNamedRequest(json, StringDecoder.emptyString(""), object : EventCenter.JsonResponseCallback {
                override fun onSuccess(json: JSONObject?) {}
            })
        }
    }
}
