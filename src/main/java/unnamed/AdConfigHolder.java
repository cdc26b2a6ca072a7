package unnamed;

public class AdConfigHolder {
    public AdConfig2 config;
    public AdItem[] items;
    public AdSlot2[] slots;

    public AdConfigHolder() {
    }
}
