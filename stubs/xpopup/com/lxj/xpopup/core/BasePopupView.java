// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, served by no registry): a popup that lays its layout over
// the activity's window on show(), takes it off on dismiss(), and calls the hooks its subclasses override
// (onCreate once, beforeShow/onShow on each show, onDismiss, onDestroy when the activity ends or on dismiss
// if so set). Back and a touch outside the content close it unless its options say otherwise.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Showing and hiding are instant, with no popup animation or shadow fade, where XPopup animates
 * both and calls onShow and onDismiss only once the animation ends.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private final FrameLayout contentBox;
    private int defaultWidth = LayoutParams.WRAP_CONTENT, defaultHeight = LayoutParams.WRAP_CONTENT;
    private int contentGravity = Gravity.CENTER;
    private boolean created, showing;
    private final LifecycleEventObserver destroyObserver = (owner, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            showing = false;
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
            onDestroy();
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        contentBox = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int max = BasePopupView.this.getMaxWidth();
                if (max > 0 && MeasureSpec.getSize(widthSpec) > max) {
                    int mode = MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
                    widthSpec = MeasureSpec.makeMeasureSpec(max, mode);
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        addView(contentBox);
        setFocusableInTouchMode(true);
    }

    /** Where the subclass puts its content: the size it takes when getPopupWidth() is 0, and its gravity. */
    void place(int width, int height, int gravity) {
        defaultWidth = width;
        defaultHeight = height;
        contentGravity = gravity;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public void onDestroy() {
    }

    protected boolean onBackPressed() {
        return false;
    }

    public View getPopupImplView() {
        return contentBox.getChildAt(0);
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        Activity activity = activityOf(getContext());
        if (showing || activity == null) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!created) {
            created = true;
            int width = getPopupWidth() > 0 ? getPopupWidth() : defaultWidth;
            contentBox.setLayoutParams(new LayoutParams(width, defaultHeight, contentGravity));
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentBox, true);
            }
            onCreate();
        }
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? popupInfo.shadowBgColor : 0);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(destroyObserver);
        }
        requestFocus();
        beforeShow();
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            Activity activity = activityOf(getContext());
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().removeObserver(destroyObserver);
            }
            onDestroy();
        }
    }

    /** Dismisses, then runs the given task. */
    public void dismissWith(Runnable afterDismiss) {
        // Runs the task right after the view is removed, whereas XPopup waits for the dismiss
        // animation to finish before running it.
        dismiss();
        if (afterDismiss != null) afterDismiss.run();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP && showing && !onBackPressed()
                && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect content = new Rect();
        contentBox.getHitRect(content);
        if (event.getAction() == MotionEvent.ACTION_UP && !content.contains((int) event.getX(), (int) event.getY())
                && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
            dismiss();
        }
        return true;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
