/*
 * A real RecyclerView is built in a Robolectric activity with a two-item adapter and
 * LoadMoreListener as its footer view. Loading is ended, the list is measured and laid out, and
 * the footer's end view is read. Ending the load, running the looper and laying the list out must
 * happen in that order before any child view can be looked up.
 */
package unnamed;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Common part: the list footer (LoadMoreListener) shows the page's own hint once there is nothing more to load. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonLoadMoreTest {

    /**
     * Implementing LoadMoreModule is what gives BaseQuickAdapter a load-more module to configure.
     * The two items put the footer at adapter position 2.
     */
    static class Adapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
        Adapter() {
            super(android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList("a", "b")));
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            ((TextView) holder.itemView).setText(item);
        }
    }

    @Test
    public void footerShowsTheEndHint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Adapter adapter = new Adapter();
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreListener(activity, "no more wallpapers"));
        // The listener does nothing. It is set only so the module treats load-more as enabled and
        // keeps a footer.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> { });
        list.setAdapter(adapter);
        // Fixed 480x800 content lets the two rows and the footer fit on screen together.
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        // The false argument asks for the end view to stay visible rather than the footer being
        // hidden.
        adapter.getLoadMoreModule().loadMoreEnd(false);
        // Adapter changes from loadMoreEnd may be posted, so the main looper is run before laying
        // out.
        shadowOf(Looper.getMainLooper()).idle();
        // An explicit measure and layout creates the child views. Without it getChildCount() would
        // be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // With everything on screen, the last laid-out child is the footer row.
        View footer = list.getChildAt(list.getChildCount() - 1);
        View end = footer.findViewById(com.chad.library.R.id.load_more_load_end_view);
        assertEquals(View.VISIBLE, end.getVisibility());
        // The hint sits in the end view's first child. contains is used so surrounding text added
        // by the footer does not fail the check.
        assertTrue(((TextView) ((ViewGroup) end).getChildAt(0)).getText().toString().contains("no more wallpapers"));
    }
}
