/*
 * Loads a landing list in two stages. The first stage requests the header with loadLandingHeader,
 * and handleLanding stores the returned bean and asks for the current page. onLandingBeansLoaded
 * copies the stored bean's elementGroup onto every loaded item before handing the list to the
 * parent class. requestData chooses the stage by whether a header bean is already stored. A
 * per-fragment view cache is emptied when the view is destroyed.
 */
package com.dalritro.pipi.wallpaper.make.history

import android.util.Log
import android.view.View
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.landing.LandingItemFragment
import unnamed.LandingCallback
import unnamed.StringDecoder

class MakeHistoryLandingFragment : LandingItemFragment(), LandingCallback {

    override fun loadData() {
        super.loadData()
        presenter.bindLandingHeaderView(this)
    }

    override fun onLandingBeansLoaded(ads: ArrayList<LandingBean>) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""))
        val ads2 = ArrayList<LandingBean>()
        ads.forEach {
            // landingBean!! throws if page results arrive before handleLanding has stored a header
            // bean.
            it.elementGroup = landingBean!!.elementGroup
            ads2.add(it)
        }
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""))
        super.onLandingBeansLoaded(ads2)
    }

    private var landingBean: LandingBean? = null

    override fun handleLanding(landingBean: LandingBean) {
        this.landingBean = landingBean
        presenter.loadLandingPage(page)
    }

    override fun requestData() {
        if (landingBean != null) {
            presenter.loadLandingPage(page)
        } else {
            presenter.loadLandingHeader()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache9.clear()
    }

    // Views looked up by id in the fragment's root view; ids that are not found are not cached
    private val viewCache9 = mutableMapOf<Int, View>()
    /**
     * Looks up views in the current root view, which is null outside the view's lifetime. A null
     * result is not cached, so the lookup is retried on the next call.
     */
    override fun findCachedViewById(resId: Int): View? {
        var cached = viewCache9[resId]
        if (cached == null) {
            cached = view?.findViewById<View>(resId)
            if (cached != null) {
                viewCache9[resId] = cached
            }
        }
        return cached
    }

}
