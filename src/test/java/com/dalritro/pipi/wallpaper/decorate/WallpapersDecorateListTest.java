package com.dalritro.pipi.wallpaper.decorate;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ListScreen;

/** wallpapers, the decorate list: the wallpapers that carry its ad slots are shown like the others. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersDecorateListTest {

    @Test
    public void theWallpaperAtTheFirstAdSlotIsShownLikeTheOthers() {
        DecorateActivity activity = Robolectric.buildActivity(DecorateActivity.class).setup().get();
        ArrayList<WallPaperBean> page = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            WallPaperBean wallpaper = new WallPaperBean(0);
            wallpaper.setWallpaperName("w" + i);
            page.add(wallpaper);
        }
        activity.onDataLoaded(page);
        RecyclerView list = activity.findViewById(R.id.listHomeTab);
        list.scrollToPosition(3);
        ListScreen.layOut(list);

        TextView name = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tvWallpaperName);
        assertEquals("w3", name.getText().toString());
    }
}
