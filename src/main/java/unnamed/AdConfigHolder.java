/*
 * Groups an ad configuration with its item and slot arrays in public fields.
 */
package unnamed;

public class AdConfigHolder {
    public AdConfig config;
    public AdConfig.AdConfigItem[] items;
    public AdConfig.AdSlot2[] slots;

    public AdConfigHolder() {
    }
}
