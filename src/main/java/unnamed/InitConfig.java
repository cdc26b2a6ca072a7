package unnamed;

/**
 * What an ad platform's startup component (CsjInitializer and kin) registers with AdPlatformManager: its SDK
 * version, plugin and implementation classes, source id and extra data, under its name.
 */
public class InitConfig {
    public String name;
    public String sdkVersion;
    public Class<?> pluginClass;
    public Class<?> implClass;
    public int sourceId;
    public String extra;
    public String appId;
    public String value;
}
