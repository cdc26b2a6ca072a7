/*
 * Moves a CoordinatorLayout child by changing its translationY within the range from the
 * configured max offset up to 0, driven by nested scrolls from a scrolling target, and reports
 * each new offset to an OffsetCallback. Upward scrolls are taken in onNestedPreScroll before the
 * target scrolls, and downward leftover scroll is taken in onNestedScroll. Fast upward flings from
 * a NestedLinearLayout go to a lazily created HeaderScrollCallback, whose events are forwarded to
 * the listener and callback. layoutChild stores weak references to the parent and child, so show,
 * hide and isChildAtMaxOffset rely on a layout pass having run first.
 */
package com.dalritro.pipi.wallpaper.home.act.view.behavior;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.dalritro.pipi.wallpaper.home.act.view.behavior.base.ViewOffsetBehavior;
import com.dalritro.pipi.wallpaper.home.act.view.behavior.widget.NestedLinearLayout;

import java.lang.ref.WeakReference;

import unnamed.AppContextHolder;
import unnamed.HeaderScrollCallback;
import unnamed.StringDecoder;

public class HeaderBehavior extends ViewOffsetBehavior {
    public static final int DURATION_LONG = 600;
    public static final int DURATION_SHORT = 300;
    private static final String TAG = StringDecoder.emptyString("");
    /**
     * Receives expand, show, fling and collapse events forwarded from the scroller created in
     * ensureScroller.
     */
    public HeaderScrollCallback.ScrollCallbackAdapter listener;
    /**
     * When false, onNestedScroll ignores leftover scroll while the child sits at or past the max
     * offset.
     */
    private boolean nestedScrollEnabled = true;
    private HeaderScrollCallback scroller;
    /**
     * Edge of the allowed translation range; canScrollBy accepts only values from this up to 0, so
     * it is expected to be zero or negative.
     */
    private int maxOffset;
    private OffsetCallback callback;
    /**
     * Weak references keep this behavior from holding the views alive; they are set in layoutChild
     * and read by show, hide and isChildAtMaxOffset.
     */
    private WeakReference<CoordinatorLayout> parentRef;
    private WeakReference<View> childRef;

    private int touchSlop;
    private int minFlingVelocity;

    private Context context;

    /**
     * Constructor used when the behavior is declared in XML; the no-argument form takes its
     * Context from AppContextHolder instead.
     */
    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViewConfig();
    }

    public HeaderBehavior() {
        this.context = AppContextHolder.INSTANCE.getContext();
        initViewConfig();
    }


    /**
     * Last offset sent to the callback, so dispatchOffset can skip repeats; it only changes while
     * a callback is set.
     */
    private int lastOffset;

    /**
     * Set from the sign of the last drag in onInterceptTouchEvent and read by the fling and
     * dispatch steps.
     */
    private boolean isDraggingUp;

    /**
     * Whether the child had reached the max offset at the last stop or dispatch, so
     * onStopNestedScroll fires onExpanded once when crossing into that state.
     */
    private boolean wasAtMax;
    /**
     * True from the scroller's onFling until its onShow; while set, new nested scrolls are refused
     * and onNestedScroll does nothing.
     */
    private boolean isAnimating;


    // initialize view configs
    private void initViewConfig() {
        // Scaled values are in pixels for the device density, so touchSlop and minFlingVelocity
        // match the platform's own gesture thresholds.
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
    }




    @Override
    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {


        super.layoutChild(parent, child, layoutDirection);

        // Refreshed on every layout so later programmatic show and hide calls reach the current
        // views.
        parentRef = new WeakReference<>(parent);
        childRef = new WeakReference<>(child);


    }

    private float initialRawY;
    private int dragDelta;

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {

        // Logs the result of isChildAtMaxOffset, which dereferences childRef and so relies on
        // layoutChild having run.
        logDebug(TAG, StringDecoder.emptyString("") + isChildAtMaxOffset());

        final int action = ev.getAction();


        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Down time is read with thread time, and the same clock is read again on
                // ACTION_UP so the two values can be subtracted.
                touchDownTime = SystemClock.currentThreadTimeMillis();
                initialRawY = ev.getRawY();
                logDebug(TAG, StringDecoder.emptyString(""));
                break;
            case MotionEvent.ACTION_CANCEL:
                logDebug(TAG, StringDecoder.emptyString(""));
                break;
            case MotionEvent.ACTION_MOVE:

                // Raw screen coordinates are used, so moving the child itself does not shift the
                // reference point; a negative delta means the finger moved up.
                dragDelta = (int) (ev.getRawY() - initialRawY);

                logDebug(TAG, StringDecoder.emptyString(""));
                break;

            case MotionEvent.ACTION_UP:
                logDebug(TAG, StringDecoder.emptyString(""));
                long currentTime = SystemClock.currentThreadTimeMillis();
                long delta = currentTime - touchDownTime;
                logDebug(TAG, StringDecoder.emptyString("") + delta);
                // An up event arriving under 10 ms of thread time after the down is never
                // intercepted, leaving the tap to the child views.
                if (delta < 10) {
                    return false;
                }
        }


        // dragDelta keeps its last MOVE value across DOWN and UP, so the direction here reflects
        // the most recent drag of the gesture.
        isDraggingUp = dragDelta < 0;

        logDebug(TAG, StringDecoder.emptyString("")
                + dragDelta + StringDecoder.emptyString("") + isDraggingUp);

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (Math.abs(dragDelta) < touchSlop) {
            }
        }

        return super.onInterceptTouchEvent(parent, child, ev);
    }


    private long touchDownTime;

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout,
                                 @NonNull View child,
                                 @NonNull View target,
                                 float velocityX,
                                 float velocityY,
                                 boolean consumed) {

        logDebug(TAG, StringDecoder.emptyString("") + velocityY);

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout,
                                    @NonNull View child,
                                    @NonNull View target,
                                    float velocityX,
                                    float velocityY) {

        // Computed before the fling check and used only in the log and the later branch.
        boolean isNotMaxOffset = !isAtMaxOffset(child);

        logDebug(TAG, StringDecoder.emptyString("")
                + isNotMaxOffset + StringDecoder.emptyString("") + isDraggingUp + StringDecoder.emptyString("") + velocityY + StringDecoder.emptyString("") + minFlingVelocity);

        // A fling is taken over only when the finger moved up, its speed beats the system minimum,
        // and the target is a NestedLinearLayout.
        if (isDraggingUp && Math.abs(velocityY) > minFlingVelocity && isNestedLayout(target)) {

            ensureScroller(coordinatorLayout, child);
            scroller.setTarget(target);
            // animate
            scroller.fling((int) (getMaxOffset() - child.getTranslationY()), velocityX, velocityY);
            // Returning true consumes the fling so the target does not fling as well.
            return true;
        }

        if (isDraggingUp && isNotMaxOffset) {
            return false;
        }
        return false;
    }

    /**
     * Tests whether moving by dyUnconsumed keeps translation within max offset and 0; e.g. max
     * -300, translation -100, dy 50 gives -150, inside the range.
     */
    private boolean canScrollBy(View child, float dyUnconsumed) {
        int childY = (int) (child.getTranslationY() - dyUnconsumed);
        return childY >= getMaxOffset() && childY <= 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                  @NonNull View child,
                                  @NonNull View target,
                                  int dx,
                                  int dy,
                                  @NonNull int[] consumed,
                                  int type) {

        logDebug(TAG, StringDecoder.emptyString("") + child + StringDecoder.emptyString("") + target);

        // Negative dy is a downward scroll, left to the target and handled afterward in
        // onNestedScroll.
        if (dy < 0) {
            return;
        }

        logDebug(TAG, StringDecoder.emptyString("") + dy + StringDecoder.emptyString("") + child.getTranslationY());

        // 计算Child自身的位置是否在可滚动范围内
        if (!canScrollBy(child, dy)) {

            // Out of range: the child snaps to the max offset and consumes nothing, so the target
            // scrolls the rest, e.g. translation -280 with dy 50 would give -330, so it snaps to
            // -300.
            int finalY = getMaxOffset();
            if (child.getTranslationY() != finalY) {
                logDebug(TAG, StringDecoder.emptyString("") + dy
                        + StringDecoder.emptyString("") + child.getTranslationY()
                        + StringDecoder.emptyString("") + finalY);

                child.setTranslationY(finalY);
                dispatchOffset(type, finalY);
            }

        } else {
            float currentY = child.getTranslationY();
            float finalY = currentY - dy;
            child.setTranslationY(finalY);
            dispatchOffset(type, (int) finalY);

            // Reporting the whole dy as consumed stops the target from scrolling while the header
            // is still moving.
            consumed[1] = dy;
            logDebug(TAG, StringDecoder.emptyString("")
                    + currentY + StringDecoder.emptyString("") + dy + StringDecoder.emptyString("") + finalY);
        }

    }

    public static interface OffsetCallback {
        void onExpanded();

        void onOffsetChanged(boolean isDraggingUp, int offset, int type);

        void onCollapsed();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull View child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target,
                                       int nestedScrollAxes,
                                       int type) {

        boolean isVertical = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;

        logDebug(TAG, StringDecoder.emptyString("") + isVertical);
        // Only vertical scrolls are accepted, and none while a fling animation is running.
        return isVertical && !isAnimating;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull View child,
                               @NonNull View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type) {


        if (!nestedScrollEnabled && isAtMaxOffset(child)) {
            return;
        }

        if (isAnimating) {
            return;
        }

        // Positive leftover scroll is upward; only downward leftover, when the target can scroll
        // no further, moves the header back.
        if (dyUnconsumed > 0) {
            return;
        }
        logDebug(TAG, StringDecoder.emptyString("")
                + dyConsumed + StringDecoder.emptyString("") + dyUnconsumed + StringDecoder.emptyString("") + isAnimating);

        float translationY = child.getTranslationY();

        float maxY = 0;

        // dyUnconsumed is negative here, so translation grows toward 0, e.g. -300 with -40 gives
        // -260, and the cap below stops it at 0.
        float finalY = translationY - dyUnconsumed;

        if (finalY > maxY) {
            finalY = maxY;
        }

        logDebug(TAG, StringDecoder.emptyString("") + finalY);

        if (child.getTranslationY() != finalY) {
            // The new offset is passed in directly, so dispatching before setting the translation
            // still reports the final value.
            dispatchOffset(type, (int) finalY);
            child.setTranslationY(finalY);
        }
    }

    /**
     * 通知观察者，当前偏移OffSet情况
     */
    private void dispatchOffset(int dispatchType, int currentOffset) {

        // Without a callback, nothing is reported and lastOffset stays as it was.
        if (callback == null) {
            return;
        }

        if (lastOffset == currentOffset) {
            return;
        }

        logDebug(TAG, StringDecoder.emptyString("") + currentOffset + StringDecoder.emptyString("") + lastOffset);

        // Offset 0 fires onCollapsed, then onOffsetChanged follows for the same value.
        if (currentOffset == 0) {
            callback.onCollapsed();
        }

        callback.onOffsetChanged(isDraggingUp, currentOffset, dispatchType);
        lastOffset = currentOffset;

        // Any offset at or beyond the max fires onExpanded and marks wasAtMax, which stops
        // onStopNestedScroll from firing it a second time.
        if (currentOffset <= maxOffset) {
            callback.onExpanded();
            wasAtMax = true;
        }

    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                   @NonNull View child,
                                   @NonNull View target,
                                   int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);

        logDebug(TAG, StringDecoder.emptyString("") + child.getTranslationY());

        // Sends the resting offset when the scroll ends, which dispatchOffset drops if it matches
        // the last value sent.
        dispatchOffset(type, (int) child.getTranslationY());

        boolean isFinalMax = isChildAtMaxOffset();
        if (!wasAtMax && isFinalMax) {
            if (callback != null) {
                callback.onExpanded();
            }
        }

        // Stored after the check so the next stop compares against this scroll's final state.
        wasAtMax = isFinalMax;
    }



    public void show() {
        // Both references must already be set by layoutChild, because dereferencing a null
        // WeakReference field fails here.
        ensureScroller(parentRef.get(), childRef.get());
        // Clearing the target makes the scroller move only the header, unlike the fling path,
        // which passes the scrolling view.
        scroller.setTarget(null);
        scroller.expand(maxOffset);
    }

    public void setNestedScrollEnabled(boolean nestedScrollEnabled) {
        this.nestedScrollEnabled = nestedScrollEnabled;
    }

    public void setCallback(OffsetCallback callback) {
        this.callback = callback;

    }

    public void hide() {

        ensureScroller(parentRef.get(), childRef.get());
        scroller.setTarget(null);
        scroller.collapse();
    }

    public boolean isChildAtMaxOffset() {
        // Reads the child held by childRef, so it needs a prior layout and a child that is still
        // alive.
        return isAtMaxOffset(childRef.get());
    }

    public void setListener(HeaderScrollCallback.ScrollCallbackAdapter listener) {
        this.listener = listener;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    private boolean isAtMaxOffset(View child) {
        // Uses less-than-or-equal so a translation that went past the max offset still counts as
        // being at it.
        return child.getTranslationY() <= getMaxOffset();
    }


    private boolean isNestedLayout(@NonNull View target) {
        return target instanceof NestedLinearLayout;
    }

    /**
     * Creates the scroller once and keeps it bound to the first parent and child passed; later
     * calls reuse it.
     */
    private void ensureScroller(@NonNull CoordinatorLayout parent, @NonNull View child) {
        if (scroller == null) {
            scroller = new HeaderScrollCallback(parent, child);

            scroller.setCallback(new HeaderScrollCallback.ScrollCallbackAdapter() {
                @Override
                public void onExpanded() {
                    if (listener != null) {
                        listener.onExpanded();
                    }
                    if (callback != null) {
                        callback.onExpanded();
                    }
                }

                @Override
                public void onShow() {

                    // onShow ends the animating state that onFling began, letting
                    // onStartNestedScroll accept scrolls again.
                    isAnimating = false;
                    if (listener != null) {
                        listener.onShow();
                    }
                }

                @Override
                public void onFling(View flingView, View targetView, float velocityX, float velocityY) {
                    isAnimating = true;
                    if (listener != null) {
                        listener.onFling(flingView, targetView, velocityX, velocityY);
                    }
                }

                @Override
                public void onCollapsed() {
                    if (listener != null) {
                        listener.onCollapsed();
                    }
                    if (callback != null) {
                        callback.onCollapsed();
                    }
                }
            });
        }
    }

    private int getMaxOffset() {
        return maxOffset;
    }
    private void logDebug(String tag, String msg) {
        // Messages are written only while the app's debug configuration is enabled.
        if (AppContextHolder.debugConfig.isEnabled()) {
            Log.d(tag, msg);
        }
    }


}
