/*
 * Converts between RectF rectangles and flat arrays of alternating x,y values, and measures the
 * first two edges of such an array.
 */
package unnamed;

import android.graphics.RectF;

public class GeometryUtils {
  public static float[] getCenterPoint(RectF boundingRect) {
    return new float[] {boundingRect.centerX(), boundingRect.centerY()};
  }

  public static RectF toBoundingRect(float[] vertices) {
    // Starting from infinities lets the first vertex set every edge. An empty array leaves left
    // above right, and sort() swaps that into a rectangle from negative to positive infinity.
    RectF boundingRect =
        new RectF(
            Float.POSITIVE_INFINITY,
            Float.POSITIVE_INFINITY,
            Float.NEGATIVE_INFINITY,
            Float.NEGATIVE_INFINITY);

    // Reads values in x,y pairs; a trailing unpaired value is ignored.
    for (int i = 1; i < vertices.length; i += 2) {
      // Rounds to one decimal: 3.14 becomes 31.4, rounds to 31, then divides back to 3.1.
      float x = (float)Math.round(vertices[i - 1] * 10.0F) / 10.0F;
      float y = (float)Math.round(vertices[i] * 10.0F) / 10.0F;

      boundingRect.left = Math.min(x, boundingRect.left);
      boundingRect.top = Math.min(y, boundingRect.top);
      boundingRect.right = Math.max(x, boundingRect.right);
      boundingRect.bottom = Math.max(y, boundingRect.bottom);
    }

    boundingRect.sort();
    return boundingRect;
  }

  public static float[] computeSegmentLengths(float[] vertices) {
    // Needs at least six values. For rectToPoints output of a 4 by 3 rectangle at the origin, this
    // gives width 4 and then height 3.
    float a = (float)Math.sqrt(Math.pow(vertices[0] - vertices[2], 2.0D) + Math.pow(vertices[1] - vertices[3], 2.0D));
    float b = (float)Math.sqrt(Math.pow(vertices[2] - vertices[4], 2.0D) + Math.pow(vertices[3] - vertices[5], 2.0D));
    return new float[] {a, b};
  }

  public static float[] rectToPoints(RectF rect) {
    float[] points = new float[8];

    points[0] = rect.left; // Top-left
    points[1] = rect.top;
    points[2] = rect.right; // Top-right
    points[3] = rect.top;
    points[4] = rect.right; // Bottom-right
    points[5] = rect.bottom;
    points[6] = rect.left; // Bottom-left
    points[7] = rect.bottom;

    return points;
  }
}
