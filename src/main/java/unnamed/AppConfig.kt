package unnamed

/** The SDK's app settings: test environment or not, and the product id. */
object AppConfig {
    fun isTestEnvironment(): Boolean = AppSdk.getAppConfig().isTestEnvironment

    fun getProductId(): Int = AppSdk.getAppId()
}
