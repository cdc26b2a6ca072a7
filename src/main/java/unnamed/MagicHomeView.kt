/*
 * Drives a home-screen section that shows a horizontal strip of MagicBean items and opens related
 * screens from it. initialize wires the click handlers first, then hands itself to HomePresenter
 * and requests page 1 of the list. Results come back through the MagicListCallback overrides.
 * onMagicListReady attaches the shared adapter to the RecyclerView and fills it. Tapping the
 * "more" link or an item records an EventTracker event before starting an activity.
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
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.magic.MagicActivity
import com.dalritro.pipi.wallpaper.magic.MagicPreviewActicity
import com.dalritro.pipi.wallpaper.magic.interact.MagicHeadAdapter

class MagicHomeView(
    private val context: Context,
    private val rootView: View
) : MagicListCallback {
    private val presenter = HomePresenter()
    private val magicAdapter = MagicHeadAdapter()

    fun getView(): View {
        return rootView
    }

    /**
     * Listeners go on first, so the adapter already has its item click handler before any list is
     * set on it.
     */
    fun initialize() {
        bindListeners()
        loadData()
    }

    fun getContext(): Context {
        return this.context
    }

    private fun loadData() {
        presenter.bindMagicView(this)
        presenter.loadMagicList(1)
    }

    private fun bindListeners() {
        rootView.findViewById<TextView>(R.id.moreMagicHome).setOnClickListener {
            val tracker = EventTracker
            tracker.trackEvent(
                StringDecoder.emptyString(""),
                tracker.buildEventParams(
                    pageId = StringDecoder.emptyString(""),
                    blockId = StringDecoder.emptyString(""),
                    shortCutBlockId = StringDecoder.emptyString(""),
                    blockLocation = StringDecoder.emptyString("")
                )
            )
            context.startActivity(Intent(this.context, MagicActivity::class.java))
        }

        // The position indexes the adapter's current data, which onMagicListReady supplies. The
        // cast assumes every item in that data is a MagicBean.
        magicAdapter.setOnItemClickListener {
                adapter, _, position ->
            val bean = adapter.data[position] as MagicBean
            val tracker = EventTracker
            tracker.trackEvent(
                StringDecoder.emptyString(""),
                tracker.buildEventParams(
                    pageId = StringDecoder.emptyString(""),
                    blockId = StringDecoder.emptyString(""),
                    shortCutBlockId = StringDecoder.emptyString(""),
                    blockLocation = StringDecoder.emptyString(""),
                    objId = bean.id.toString()
                )
            )
            // The clicked bean travels as an Intent extra, so MagicBean must be Parcelable or
            // Serializable for this putExtra call to compile.
            context.startActivity(Intent(this@MagicHomeView.context, MagicPreviewActicity::class.java).apply {
                putExtra(StringDecoder.emptyString(""), bean)
            })
        }
    }

    override fun onMagicListReady(data: ArrayList<MagicBean>) {
        // The layout manager and adapter are assigned again on every successful load, and setList
        // then replaces the adapter's contents with the new data.
        rootView.findViewById<RecyclerView>(R.id.magicHomeRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@MagicHomeView.context, RecyclerView.HORIZONTAL, false)
            adapter = magicAdapter
        }
        magicAdapter.setList(data)
    }

    /**
     * A failed load changes nothing, so the strip keeps whatever list it last showed.
     */
    override fun onLoadFailed(state: Int) {

    }
}
