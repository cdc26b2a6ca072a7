package unnamed;

/**
 * 应用构建配置常量。
 */
public final class BuildInfo {

    /**
     * 构建版本类型"release"
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 应用包名
     */
    public static final String APPLICATION_ID = "com.example.adsource.kuaishousource";

    /**
     * 版本名称"3.9.3.0"
     */
    public static final String VERSION_NAME = "3.9.3.0";

    /**
     * 版本代码30930
     */
    public static final int VERSION_CODE = 30930;

    /**
     * 是否为调试版本（DEBUG=false表示发布版本）
     */
    public static final boolean DEBUG = false;
}
