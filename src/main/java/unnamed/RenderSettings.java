/*
 * Mutable holder of three integer rendering settings. copyFrom overwrites all three fields from
 * another instance.
 */
package unnamed;

public class RenderSettings {
  public int mode = 1;
  public int maxLevel = 0xffff;
  public int flags = 0;

  public void copyFrom(RenderSettings settings) {
    this.mode = settings.mode;
    this.maxLevel = settings.maxLevel;
    this.flags = settings.flags;
  }

}
