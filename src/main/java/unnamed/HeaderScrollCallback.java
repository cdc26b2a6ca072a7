package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Moves a collapsing header (its translationY) by animation: expand to its most offset position, collapse back to 0,
 * or fling it by a distance; tells its callback when it starts flinging, when it is expanded or collapsed, and when
 * the animation is over (onShow).
 */
public class HeaderScrollCallback {
    private static final long DURATION = 300;

    private final CoordinatorLayout parent;
    private final View child;
    private View target;
    private ScrollCallbackAdapter callback;
    private ValueAnimator animator;

    public HeaderScrollCallback(CoordinatorLayout parent, View child) {
        this.parent = parent;
        this.child = child;
    }

    public void setTarget(View target) {
        this.target = target;
    }

    public void setCallback(ScrollCallbackAdapter callback) {
        this.callback = callback;
    }

    /** Moves the header by dy (negative is up), as a fling with the given velocity. */
    public void fling(int dy, float velocityX, float velocityY) {
        if (callback != null) callback.onFling(child, target, velocityX, velocityY);
        float to = child.getTranslationY() + dy;
        animateTo(to, to < 0);
    }

    /** Moves the header up to its most offset position. */
    public void expand(int maxOffset) {
        animateTo(maxOffset, true);
    }

    /** Moves the header back to its place. */
    public void collapse() {
        animateTo(0, false);
    }

    private void animateTo(float to, final boolean expanded) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(child.getTranslationY(), to);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            child.setTranslationY((float) a.getAnimatedValue());
            parent.dispatchDependentViewsChanged(child);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback == null) return;
                if (expanded) callback.onExpanded(); else callback.onCollapsed();
                callback.onShow();
            }
        });
        animator.start();
    }

    /** What a header scroll tells (each listener overrides what it needs; onFling is onVerticalFling's other name). */
    public static abstract class ScrollCallbackAdapter {
        public void onExpanded() {
        }

        public void onCollapsed() {
        }

        public void onShow() {
        }

        public void onFling(View flingView, View targetView, float velocityX, float velocityY) {
            onVerticalFling(flingView, targetView, velocityX, velocityY);
        }

        public void onVerticalFling(View target, View consumed, float velocityX, float velocityY) {
        }

        public void onScrollStarted() {
        }

        public void onScrollEnded() {
        }

        public void onScrollIdle() {
        }
    }
}
