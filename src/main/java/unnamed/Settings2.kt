/*
 * Each field is a nullable var, so a response that lacks a key still parses and leaves that field
 * null, and @Keep preserves the names Gson matches.
 */
package unnamed

import androidx.annotation.Keep

/** 登录后的账号信息（登录接口应答，Gson 解析，存在本地）。 */
@Keep
open class Settings2 {
    var credentials: Credentials? = null
    var code: String? = null
    var name: String? = null

    @Keep
    class Credentials {
        var token: String? = null
        var username: String? = null
    }
}
