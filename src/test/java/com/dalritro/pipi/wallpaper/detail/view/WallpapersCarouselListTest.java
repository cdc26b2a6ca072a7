/*
 * Binds a MulticlassAdapter to an attached RecyclerView holding one named wallpaper and one slot
 * marked with setOccupy(true), then checks each item's add cell and close button. The chosen
 * wallpaper hides clAdd and the occupied slot shows it. Each close click hands the listener the
 * adapter position of its own item.
 */
package com.dalritro.pipi.wallpaper.detail.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ListScreen;

/**
 * wallpapers, multi-wallpaper carousel: the carousel's list (MulticlassAdapter) shows a chosen wallpaper as its
 * cover and an empty slot as the "add" cell, and an item's close button tells the page which position to drop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpapersCarouselListTest {

    @Test
    public void slotsShowCoverOrAddCellAndCloseReportsThePosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Setting the list as the content view attaches it, so it can be measured and laid out.
        activity.setContentView(list);

        WallPaperBean chosen = new WallPaperBean();
        chosen.setWallpaperName("chosen");
        WallPaperBean empty = new WallPaperBean();
        empty.setOccupy(true);
        ArrayList<WallPaperBean> slots = new ArrayList<>();
        slots.add(chosen);
        slots.add(empty);

        MulticlassAdapter adapter = new MulticlassAdapter();
        List<Integer> closed = new ArrayList<>();
        adapter.setOnCloseListener(closed::add);
        list.setAdapter(adapter);
        adapter.setList(slots);
        // A RecyclerView creates view holders only during layout, so
        // findViewHolderForAdapterPosition would give null before this pass.
        ListScreen.layOut(list);

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, first.findViewById(R.id.clAdd).getVisibility());
        first.findViewById(R.id.imgClose).performClick();

        // Position 1 may not be bound after the first pass, so the list scrolls to it and is laid
        // out again before its holder is read.
        list.scrollToPosition(1);
        ListScreen.layOut(list);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, second.findViewById(R.id.clAdd).getVisibility());
        second.findViewById(R.id.imgClose).performClick();

        // Both clicks are reported, first 0 and then 1, so the add cell's close button reports its
        // position too.
        assertEquals(List.of(0, 1), closed);
    }
}
