package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.util.ArrayList;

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

    /** A page of wallpapers named w0, w1, ... */
    public static ArrayList<WallPaperBean> namedWallpapers(int count) {
        ArrayList<WallPaperBean> page = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            WallPaperBean wallpaper = new WallPaperBean(0);
            wallpaper.setWallpaperName("w" + i);
            page.add(wallpaper);
        }
        return page;
    }

    /** The wallpaper name the list shows at a position, once scrolled there and laid out. */
    public static String nameShownAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOut(list);
        TextView name = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvWallpaperName);
        return name.getText().toString();
    }
}
