// Stand-in for BackgroundLibrary's DrawableCreator (com.noober.background, served by no registry): builds a
// rounded-rectangle GradientDrawable from the fill, stroke, corner and gradient the code sets.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Only rectangles are built here. The real builder also offers other shapes, per-corner radii,
 * pressed and other state colors, and ripple; none of these has a setter here.
 */
public class DrawableCreator {

    public static class Builder {
        private static final GradientDrawable.Orientation[] ANGLES = {
                GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
                GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
                GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
                GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
        private Float cornersRadius;
        private Integer solidColor, strokeColor, startColor, endColor;
        private float strokeWidth;
        private int gradientAngle = -1;

        public Builder setCornersRadius(float cornersRadius) {
            this.cornersRadius = cornersRadius;
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
            return this;
        }

        public Builder setGradientAngle(int gradientAngle) {
            this.gradientAngle = gradientAngle;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (cornersRadius != null) drawable.setCornerRadius(cornersRadius);
            if (startColor != null) {
                drawable.setColors(new int[]{startColor, endColor});
                if (gradientAngle >= 0) drawable.setOrientation(ANGLES[(gradientAngle / 45) % 8]);
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (strokeColor != null && strokeWidth > 0) drawable.setStroke((int) strokeWidth, strokeColor);
            return drawable;
        }
    }
}
