/*
 * Supplies the rows of an app widget list: onCreate fills bookmarks with ITEM_COUNT items labelled
 * "0!" to "9!", and getViewAt turns each one into a RemoteViews row. Each row's fill-in intent
 * carries its position, so it is merged into the list's pending-intent template when tapped.
 * onDataSetChanged does nothing, so the list never changes after onCreate.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.dream.tmbz.R

class DinosaurRemoteViewsFactory(private val context: Context, intent: Intent) :
    RemoteViewsService.RemoteViewsFactory {
    /**
     * Read from the launching intent under a key from StringDecoder, falling back to
     * INVALID_APPWIDGET_ID when the extra is absent.
     */
    private val appWidgetId: Int = intent.getIntExtra(
        StringDecoder.emptyString(""), AppWidgetManager.INVALID_APPWIDGET_ID
    )
    private val bookmarks: MutableList<WidgetListItem> = ArrayList<WidgetListItem>()
    override fun getViewAt(position: Int): RemoteViews {
        val remoteViews: RemoteViews = RemoteViews(context.getPackageName(), R.layout.test_widget_item)
        // position must index bookmarks, which holds ITEM_COUNT items from onCreate until
        // onDestroy clears it.
        val item: WidgetListItem = bookmarks.get(position)
        remoteViews.setTextViewText(R.id.widget_item, item.getText())
        val bundle: Bundle = Bundle()
        bundle.putInt(StringDecoder.emptyString(""), position)
        val intent: Intent = Intent()
        intent.putExtras(bundle)
        remoteViews.setOnClickFillInIntent(R.id.widget_item, intent)
        return remoteViews
    }

    override fun getCount(): Int {
        return ITEM_COUNT
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Ids equal positions (see getItemId), and the list order is fixed once onCreate has run.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun onCreate() {
        for (i in 0 until ITEM_COUNT) {
            bookmarks.add(WidgetListItem(i.toString() + "!"))
        }
        try {
            // Blocks the calling thread for 3000 ms after the list is built, before onCreate
            // returns.
            Thread.sleep(3000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    override fun onDataSetChanged() {
    }

    override fun onDestroy() {
        bookmarks.clear()
    }

    companion object {
        private const val ITEM_COUNT = 10
    }
}
