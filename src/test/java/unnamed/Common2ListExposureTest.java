/*
 * Checks that ListDataEventHelper reports each fully visible row's key once, skips rows whose key
 * is empty, and reports again after clearSeenIds. A RecyclerView with fixed 100 px rows is
 * measured and laid out by hand to 500 by 350 px, so the visible rows are known without an
 * activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.base.ListDataEventHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** common2: a list reports each fully visible item once through its ItemKeyProvider (ListDataEventHelper). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Common2ListExposureTest {

    /**
     * items sets the adapter's count; rows bind nothing because only their positions matter.
     */
    private static RecyclerView list(int items) {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View v = new View(parent.getContext());
                // A fixed 100 px height makes visibility predictable: rows 0 to 2 fill 300 px, and
                // row 3 spans 300 to 400, past the 350 px bottom.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return items;
            }
        });
        // The view has no window, so measure and layout are called directly to attach and place
        // the child rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(350, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 500, 350);
        return rv;
    }

    @Test
    public void visibleKeysAreReportedOnceAndEmptyKeysNever() {
        RecyclerView rv = list(10);
        ItemKeyProvider provider = new ItemKeyProvider() {
            @Override
            public RecyclerView getListRecyclerView() {
                return rv;
            }

            @Override
            public String getItemKey(int position) {
                // Row 1 gets an empty key, which the helper must skip.
                return position == 1 ? "" : "id" + position;
            }
        };
        List<String> reported = new ArrayList<>();
        ListDataEventHelper helper = new ListDataEventHelper();
        helper.bind(provider, bean -> {
            reported.add(bean.getBeanId());
            return kotlin.Unit.INSTANCE;
        });

        helper.scanVisibleItems();
        // The second scan adds nothing, because id0 and id2 are already marked as seen.
        helper.scanVisibleItems();

        // rows 0..2 are fully visible in 350px (row 3 is cut); row 1 has no key
        assertEquals(java.util.Arrays.asList("id0", "id2"), reported);
        helper.clearSeenIds();
        helper.scanVisibleItems();
        // After clearing, the same two keys are reported again, so the total is 2 + 2 = 4.
        assertEquals(4, reported.size());
    }
}
