package unnamed;

import com.google.android.exoplayer2.util.Util;
import android.os.Trace;

import androidx.annotation.RequiresApi;

/**
 * 跟踪辅助类，用于在分析时标记代码段。
 */
public final class TraceUtils {

  private TraceUtils() {
    // Prevent instantiation.
  }

  /** Traces the start of a section of code. No-op on API levels below 18. */
  public static void beginSection(String label) {
    if (Util.SDK_INT >= 18) {
      beginSectionInternal(label);
    }
  }

  /** Traces the end of a section of code. No-op on API levels below 18. */
  public static void endSection() {
    if (Util.SDK_INT >= 18) {
      endSectionInternal();
    }
  }

  @RequiresApi(18)
  private static void beginSectionInternal(String label) {
    Trace.beginSection(label);
  }

  @RequiresApi(18)
  private static void endSectionInternal() {
    Trace.endSection();
  }
}
