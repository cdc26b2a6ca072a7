/*
 * Checks that ThemeDownloadWidgetAdapter, when a row is bound first to a tall picture and then to
 * a square one, keeps the square's shape even when the tall load finishes last. The square file is
 * loaded through Glide once beforehand, and a separate Glide load of the tall file is awaited as
 * the point after which the tall picture is available. Native graphics mode makes Bitmap
 * compression and decoding produce real PNG files with real sizes.
 */
package com.dalritro.pipi.wallpaper.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalritro.pipi.wallpaper.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.Task;

/** overlay part: a row of the theme download list that is bound again shows its new picture, not a late one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayThemeWidgetListTest {

    /** Loads the picture with Glide and waits until it is ready. */
    private static final class Waiter extends CustomTarget<Bitmap> {
        /**
         * Set by Glide's callback on the main thread; await reads it on that same thread between
         * looper idles.
         */
        boolean ready;

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            ready = true;
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }

        void await() throws InterruptedException {
            // Polls up to 500 times, 10 ms apart, running the main looper so Glide's result gets
            // delivered; the assertion then fails if it never came.
            for (int i = 0; i < 500 && !ready; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(ready);
        }
    }

    private static String png(Activity activity, String name, int width, int height) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB bitmap is enough: only its dimensions matter, 10x30 for the tall
            // picture and 10x10 for the square one.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void lateLoadOfTheEarlierItemDoesNotReplaceThePicture() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String tall = png(activity, "tall.png", 10, 30);
        String square = png(activity, "square.png", 10, 10);
        Waiter squareLoaded = new Waiter();
        Glide.with(activity).asBitmap().load(square).into(squareLoaded);
        squareLoaded.await();

        ThemeDownloadWidgetAdapter adapter = new ThemeDownloadWidgetAdapter();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The row is made directly with a throwaway FrameLayout parent, and convert is then called
        // directly, outside RecyclerView's own binding.
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.convert(row, new Task(tall));
        Waiter tallLoaded = new Waiter();
        // This extra load of the same tall file is only used as the signal that the tall picture
        // has been loaded, after the row has already been rebound.
        Glide.with(activity).asBitmap().load(tall).into(tallLoaded);
        adapter.convert(row, new Task(square));
        tallLoaded.await();

        ImageView image = row.itemView.findViewById(R.id.widgetImageView);
        // The test expects equal width and height, the square's 10x10 shape; the tall picture's
        // 10x30 shape would make them differ.
        assertEquals(image.getLayoutParams().width, image.getLayoutParams().height);
    }
}
