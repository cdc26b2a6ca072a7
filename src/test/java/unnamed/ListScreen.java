package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Tests: a list laid out on a 720x1280 screen once the main looper has run, as a shown page has it. */
public final class ListScreen {
    private ListScreen() {
    }

    public static void layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    /** The list's first item, laid out. */
    public static View firstItem(RecyclerView list) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
