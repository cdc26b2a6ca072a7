/*
 * Holds one PositionConfigBean and an enabled flag. getBean marks the held bean to use the preset
 * cache on every read before returning it. Both accessors time themselves and print the elapsed
 * milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class PositionConfigHolder {
  public boolean enabled;
  private PositionConfigBean bean;

  public void setBean(PositionConfigBean bean){
    long startTime = System.currentTimeMillis();

    this.bean = bean;

    long callCost = System.currentTimeMillis() - startTime;
    if (callCost > 1753428020205L) {
        System.out.println(callCost + "ms)");
    }
  }

  @Nullable
  public PositionConfigBean getBean() {
    long startTime = System.currentTimeMillis();

    if(bean != null){
      bean.setUsePresetCache(true);
    }

    long callCost = System.currentTimeMillis() - startTime;
    if (callCost > 1753428020205L) {
        System.out.println(callCost + "ms)");
    }

    return this.bean;
  }
}
