/*
 * Drives a horizontal strip of landing items inside a given view. start() first wires the click
 * handlers, then asks a HomePresenter to load the default landing list, with this controller
 * registered as the listener for its results. A successful load fills both the adapter and a
 * LandingBeanList that the click handlers later read. A failed load shows a no-network layout, and
 * tapping that layout retries the load. Each item or "more" click records an event through
 * EventTracker, sets beanList.position, and opens LandingActivity or LandingPreviewActivity.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.landing.LandingActivity
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import com.dalritro.pipi.wallpaper.landing.interact.LandingHeadAdapter
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity

class LandingController(val context: Context,
                        val view: View)
    : LandingListener {
    private var presenter: HomePresenter = HomePresenter()
    private var headAdapter: LandingHeadAdapter = LandingHeadAdapter()
    /**
     * Holds the last loaded list and the selected index, and is handed to LandingPreviewActivity.
     */
    private var beanList = LandingBeanList()

    fun start() {
        // Listeners are bound before loading, so the retry handler exists before onLoadFailed can
        // make noNetLayout visible.
        bindListeners()
        loadData()
    }

    private fun loadData() {
        presenter.bindLandingListView(this)
        presenter.loadLandingDefault()
    }

    private fun bindListeners() {
        view.findViewById<TextView>(R.id.moreLandingHome).setOnClickListener {
            // While no list has been stored, taps on "more" are ignored.
            if (beanList.listData == null) {
                return@setOnClickListener
            }

            var event = EventTracker.createEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""))
            EventTracker.track(StringDecoder.emptyString(""), event)

            // Resets the selection to the first item before opening the full list.
            beanList.position = 0
            val intent = Intent(context, LandingActivity::class.java)
            context.startActivity(intent)
        }

        view.findViewById<View>(R.id.noNetLayout).setOnClickListener {
            view.findViewById<View>(R.id.noNetLayout).visibility = View.GONE
            // The layout is hidden before the retry, and onLoadFailed shows it again if this
            // attempt also fails.
            loadData()
        }

        // The lambda parameter view shadows the controller's view field inside this block.
        headAdapter.setOnItemClickListener { adapter, view, position ->
            val clickBean = adapter.data[position] as LandingBean

            var event = EventTracker.createEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                contentId = clickBean.id.toString())
            EventTracker.track(StringDecoder.emptyString(""), event)

            // Stores the adapter index, so clicking the third item (position 2) starts the preview
            // at list index 2.
            beanList.position = position
            LandingPreviewActivity.start(
                context,
                beanList)
        }

    }

    override fun onLandingBeansLoaded(list: ArrayList<LandingBean>) {
        // The layout manager and adapter are set again on every successful load, including each
        // retry.
        view.findViewById<RecyclerView>(R.id.magicLandingRecyclerView).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        view.findViewById<RecyclerView>(R.id.magicLandingRecyclerView).adapter = headAdapter
        headAdapter.setList(list)
        // Stores the same list the adapter shows, so click positions line up with listData.
        beanList.listData = list
    }

    override fun onLoadFailed(code: Int) {
        //显示没网的图
        view.findViewById<View>(R.id.noNetLayout).visibility = View.VISIBLE
    }
}
