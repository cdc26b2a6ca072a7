/*
 * Keeps a content view directly under a header view picked by id. layoutDependsOn makes that
 * header a dependency, so the coordinator calls onDependentViewChanged whenever the header moves.
 * That callback and onLayoutChild both shift the content through follow. onMeasureChild sizes the
 * content to the parent height less collapseOffset.
 */
package com.dalritro.pipi.wallpaper.home.act.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The content under a collapsing header (the header's view id is set with {@link #setHeaderViewId}): it sits right
 * below the header and follows it as the header moves; it is as tall as the parent less the collapsed header's
 * height ({@link #setCollapseOffset}).
 */
public class ContentBehavior extends CoordinatorLayout.Behavior<View> {
    private int headerViewId;
    private int collapseOffset;

    public ContentBehavior() {
    }

    public ContentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderViewId(int headerViewId) {
        this.headerViewId = headerViewId;
    }

    public void setCollapseOffset(int collapseOffset) {
        this.collapseOffset = collapseOffset;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // An id of 0 means no header was set, so no view becomes a dependency and the content
        // never follows.
        return headerViewId != 0 && dependency.getId() == headerViewId;
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child, int parentWidthMeasureSpec,
                                  int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int height = View.MeasureSpec.getSize(parentHeightMeasureSpec) - collapseOffset;
        // For example, a 2000px parent with collapseOffset 200 measures the content at exactly
        // 1800px. If the offset reaches the parent height, returning false lets the coordinator
        // measure the child its default way.
        if (height <= 0) return false;
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY), heightUsed);
        return true;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        View header = headerViewId != 0 ? parent.findViewById(headerViewId) : null;
        if (header != null) follow(child, header);
        return true;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        follow(child, dependency);
        return true;
    }

    private void follow(View child, View header) {
        // The content is moved by translation, not layout position. A 300px header translated up
        // by 200 puts the content at 100.
        child.setTranslationY(header.getHeight() + header.getTranslationY());
    }
}
