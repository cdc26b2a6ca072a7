package com.dalritro.pipi.wallpaper.home.act.view.behavior.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A vertical layout that takes part in nested scrolling, so a fling on it moves the header above it. */
public class NestedLinearLayout extends LinearLayout {

    public NestedLinearLayout(Context context) {
        this(context, null);
    }

    public NestedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
