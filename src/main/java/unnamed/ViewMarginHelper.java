/*
 * Reads and changes the size and margins of one view through the layout params object captured at
 * construction. Getters return the stored fields as they are, so width or height may be a negative
 * MATCH_PARENT or WRAP_CONTENT constant. Each setter writes a field and then hands the same object
 * back with setLayoutParams, which makes the view lay out again.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ViewMarginHelper {
    private final View view;
    private final ViewGroup.MarginLayoutParams layoutParams;

    public ViewMarginHelper(View view) {
        this.view = view;
        // The cast requires the view to already carry MarginLayoutParams; params later replaced on
        // the view are not picked up.
        this.layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (this.layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) this.layoutParams).gravity = Gravity.START;
        }
    }

    public int getHeight() {
        return this.layoutParams.height;
    }

    public int getWidth() {
        return this.layoutParams.width;
    }

    public int getRightMargin() {
        return this.layoutParams.rightMargin;
    }

    public void setBottomMargin(int margin) {
        this.layoutParams.bottomMargin = margin;
        this.view.setLayoutParams(this.layoutParams);
    }

    public void setRightMargin(int margin) {
        this.layoutParams.rightMargin = margin;
        this.view.setLayoutParams(this.layoutParams);
    }

    /**
     * Math.round turns 10.5 into 11 and 10.4 into 10.
     */
    public void setWidth(float width) {
        this.layoutParams.width = Math.round(width);
        this.view.setLayoutParams(this.layoutParams);
    }

    public int getLeftMargin() {
        return this.layoutParams.leftMargin;
    }

    public void setLeftMargin(int margin) {
        this.layoutParams.leftMargin = margin;
        this.view.setLayoutParams(this.layoutParams);
    }

    public void setHeight(float height) {
        this.layoutParams.height = Math.round(height);
        this.view.setLayoutParams(this.layoutParams);
    }

    public int getBottomMargin() {
        return this.layoutParams.bottomMargin;
    }

    public int getTopMargin() {
        return this.layoutParams.topMargin;
    }

    public void setTopMargin(int margin) {
        this.layoutParams.topMargin = margin;
        this.view.setLayoutParams(this.layoutParams);
    }
}
