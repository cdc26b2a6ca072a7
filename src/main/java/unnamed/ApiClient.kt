/*
 * Turns each public call into one outgoing JSON request. A fresh RequestBuilder gets a path, a
 * JSONObject body and the caller's JsonResponseCallback, and is then handed to dispatch with a
 * flag. Path names come from two places: the private fields below, each computed once by
 * StringDecoder.emptyString at construction, or, for the descriptively named methods, a
 * StringDecoder call made at request time. buildPath turns a name into the path, while
 * buildPrefixedPath combines a separately produced prefix with a name. Many methods go through the
 * private sendRequest, which swaps a null body for an empty JSONObject; the rest repeat the same
 * path, body, callback and dispatch steps inline. No method here relies on another having run
 * first, and the only shared state is the name fields plus the mode flag that sendObjectRequest59
 * reads from UserSettingsManager.
 */
package unnamed

import org.json.JSONObject
import unnamed.EventCenter.JsonResponseCallback
import unnamed.EventCenter.RequestBuilder

/**
 * Overrides getTypeName from its supertype. Apart from the name fields, the request methods keep
 * no state, so one instance can be used for any number of calls.
 */
class ApiClient : BaseEventHandler() {
    /**
     * Each field is computed once, in declaration order, when the client is constructed, and then
     * serves as the path name of one or more requests below. Field numbers do not follow method
     * numbers: sendObjectRequest01 reads decodedText74 and sendEmptyRequest01 reads decodedText30.
     * To find a field's users, search for its name.
     */
    private val decodedText00 = StringDecoder.emptyString("")
    private val decodedText01 = StringDecoder.emptyString("")
    private val decodedText02 = StringDecoder.emptyString("")
    private val decodedText03 = StringDecoder.emptyString("")
    private val decodedText04 = StringDecoder.emptyString("")
    private val decodedText05 = StringDecoder.emptyString("")
    private val decodedText06 = StringDecoder.emptyString("")
    private val decodedText07 = StringDecoder.emptyString("")
    private val decodedText08 = StringDecoder.emptyString("")
    private val decodedText09 = StringDecoder.emptyString("")
    /**
     * Read by both sendObjectRequest31 and sendObjectRequest44, so those two methods reach the
     * same path with the caller's body, and changing this field moves both.
     */
    private val decodedText10 = StringDecoder.emptyString("")
    private val decodedText11 = StringDecoder.emptyString("")
    private val decodedText12 = StringDecoder.emptyString("")
    private val decodedText13 = StringDecoder.emptyString("")
    private val decodedText14 = StringDecoder.emptyString("")
    /**
     * The one field declared var, so it is the only path name that could change after
     * construction. Within this class only sendObjectRequest24 reads it, and it is passed to
     * buildPath like the others.
     */
    private var defaultText = StringDecoder.emptyString("")
    /**
     * Shared by sendEmptyRequest26 and sendEmptyRequest35, which both send an empty body, so
     * either call produces the same request.
     */
    private val decodedText15 = StringDecoder.emptyString("")
    private val decodedText16 = StringDecoder.emptyString("")
    private val decodedText17 = StringDecoder.emptyString("")
    private val decodedText18 = StringDecoder.emptyString("")
    private val decodedText19 = StringDecoder.emptyString("")
    private val decodedText20 = StringDecoder.emptyString("")
    private val decodedText21 = StringDecoder.emptyString("")
    private val decodedText22 = StringDecoder.emptyString("")
    private val decodedText23 = StringDecoder.emptyString("")
    private val decodedText24 = StringDecoder.emptyString("")
    /**
     * Chosen by sendObjectRequest59 when UserSettingsManager.isIaaMode is false.
     */
    private val decodedText25 = StringDecoder.emptyString("")
    private val decodedText26 = StringDecoder.emptyString("")
    private val decodedText27 = StringDecoder.emptyString("")
    private val decodedText28 = StringDecoder.emptyString("")
    private val decodedText29 = StringDecoder.emptyString("")
    private val decodedText30 = StringDecoder.emptyString("")
    /**
     * Shared by sendEmptyRequest13 and sendEmptyRequest33. Both build an empty body and dispatch
     * with true, so their requests are identical.
     */
    private val decodedText31 = StringDecoder.emptyString("")
    private val decodedText32 = StringDecoder.emptyString("")
    private val decodedText33 = StringDecoder.emptyString("")
    private val decodedText34 = StringDecoder.emptyString("")
    private val decodedText35 = StringDecoder.emptyString("")
    private val decodedText36 = StringDecoder.emptyString("")
    private val decodedText37 = StringDecoder.emptyString("")
    private val decodedText38 = StringDecoder.emptyString("")
    private val decodedText39 = StringDecoder.emptyString("")
    private val decodedText40 = StringDecoder.emptyString("")
    private val decodedText41 = StringDecoder.emptyString("")
    private val decodedText42 = StringDecoder.emptyString("")
    private val decodedText43 = StringDecoder.emptyString("")
    private val decodedText44 = StringDecoder.emptyString("")
    private val decodedText45 = StringDecoder.emptyString("")
    private val decodedText46 = StringDecoder.emptyString("")
    private val decodedText47 = StringDecoder.emptyString("")
    private val decodedText48 = StringDecoder.emptyString("")
    private val decodedText49 = StringDecoder.emptyString("")
    private val decodedText50 = StringDecoder.emptyString("")
    private val decodedText51 = StringDecoder.emptyString("")
    private val decodedText52 = StringDecoder.emptyString("")
    private val decodedText53 = StringDecoder.emptyString("")
    private val decodedText54 = StringDecoder.emptyString("")
    private val decodedText55 = StringDecoder.emptyString("")
    private val decodedText56 = StringDecoder.emptyString("")
    private val decodedText57 = StringDecoder.emptyString("")
    private val decodedText58 = StringDecoder.emptyString("")
    private val decodedText59 = StringDecoder.emptyString("")
    private val decodedText60 = StringDecoder.emptyString("")
    private val decodedText61 = StringDecoder.emptyString("")
    private val decodedText62 = StringDecoder.emptyString("")
    private val decodedText63 = StringDecoder.emptyString("")
    private val decodedText64 = StringDecoder.emptyString("")
    private val decodedText65 = StringDecoder.emptyString("")
    private val decodedText66 = StringDecoder.emptyString("")
    private val decodedText67 = StringDecoder.emptyString("")
    private val decodedText68 = StringDecoder.emptyString("")
    private val decodedText69 = StringDecoder.emptyString("")
    private val decodedText70 = StringDecoder.emptyString("")
    private val decodedText71 = StringDecoder.emptyString("")
    private val decodedText72 = StringDecoder.emptyString("")
    /**
     * Chosen by sendObjectRequest59 only while UserSettingsManager.isIaaMode is true.
     */
    private val decodedText73 = StringDecoder.emptyString("")
    private val decodedText74 = StringDecoder.emptyString("")
    private val decodedText75 = StringDecoder.emptyString("")
    private val decodedText76 = StringDecoder.emptyString("")
    private val decodedText77 = StringDecoder.emptyString("")
    private val decodedText78 = StringDecoder.emptyString("")
    private val decodedText79 = StringDecoder.emptyString("")
    private val decodedText80 = StringDecoder.emptyString("")
    private val decodedText81 = StringDecoder.emptyString("")
    private val decodedText82 = StringDecoder.emptyString("")
    private val decodedText83 = StringDecoder.emptyString("")
    private val decodedText84 = StringDecoder.emptyString("")
    private val decodedText85 = StringDecoder.emptyString("")
    private val decodedText86 = StringDecoder.emptyString("")
    private val decodedText87 = StringDecoder.emptyString("")
    private val decodedText88 = StringDecoder.emptyString("")
    private val decodedText89 = StringDecoder.emptyString("")
    private val decodedText90 = StringDecoder.emptyString("")
    private val decodedText91 = StringDecoder.emptyString("")
    private val decodedText92 = StringDecoder.emptyString("")
    private val decodedText93 = StringDecoder.emptyString("")
    private val decodedText94 = StringDecoder.emptyString("")
    private val decodedText95 = StringDecoder.emptyString("")
    private val decodedText96 = StringDecoder.emptyString("")
    private val decodedText97 = StringDecoder.emptyString("")
    private val decodedText98 = StringDecoder.emptyString("")
    private val decodedText99 = StringDecoder.emptyString("")

    // Sends a request to the given path name; a missing body is sent as an empty object.
    private fun sendRequest(string: String, body: JSONObject? = null, cb: JsonResponseCallback, shouldFetch: Boolean = true) {
        // Every call gets its own builder, so two requests issued back to back never share path,
        // body or callback. shouldFetch goes to dispatch unchanged, and no caller in this class
        // overrides its default of true.
        RequestBuilder().let {
            // Callers pass a bare name, and buildPath turns it into the path. Because a null body
            // becomes a new JSONObject on the next step, sendEmptyRequest03(cb) ends up with the
            // same body as an inline method that builds JSONObject() itself.
            it.setPath(path = buildPath(string))
                .setBody(body ?: JSONObject())
            it.setCallback(cb)
            // dispatch is the last step, so the builder it receives already carries path, body and
            // callback.
            dispatch(it, shouldFetch)
        }

    }

    /**
     * Builds its path with buildPrefixedPath, combining a prefix from a fresh StringDecoder call
     * with decodedText74, instead of using buildPath. The body is non-null and sent as given, with
     * no fallback.
     */
    fun sendObjectRequest01(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPrefixedPath(StringDecoder.emptyString(""), decodedText74))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Same prefixed form as sendObjectRequest01, with decodedText26 as the name.
     */
    fun sendObjectRequest02(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPrefixedPath(StringDecoder.emptyString(""), decodedText26))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * The type name comes from a StringDecoder call made each time this is invoked; it is not
     * stored in a field.
     */
    override fun getTypeName(): String {
        return StringDecoder.emptyString("")
    }

    /**
     * Equivalent to sendRequest(decodedText63, requestBody, cb): buildPath on the name, a non-null
     * body and dispatch with true, which is sendRequest's default.
     */
    fun sendObjectRequest03(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText63))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * Takes no body from the caller. A new empty JSONObject is created per call, so no two
     * requests share one body object that a later put could alter.
     */
    fun sendEmptyRequest01(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText30))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * Empty-body request on decodedText62, built inline in the same four steps as sendRequest.
     */
    fun sendEmptyRequest02(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText62))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * Delegates to sendRequest, which applies buildPath to decodedText66 and dispatches with the
     * default flag true.
     */
    fun sendObjectRequest04(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText66, requestBody, cb)
    }

    /**
     * Inline form on decodedText16. The result matches a sendRequest call with the same name and
     * body.
     */
    fun sendObjectRequest05(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText16))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * Passes null, which sendRequest replaces with an empty JSONObject, so this has the same shape
     * as the inline empty-body methods but on decodedText71.
     */
    fun sendEmptyRequest03(cb: JsonResponseCallback) {
        sendRequest(decodedText71, null, cb)
    }

    /**
     * Inline request on decodedText44 carrying the caller's body unchanged.
     */
    fun sendObjectRequest06(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText44))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * Prefixed path with decodedText88 as the name, same pattern as sendObjectRequest01.
     */
    fun sendObjectRequest07(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPrefixedPath(StringDecoder.emptyString(""), decodedText88))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * Empty body on decodedText80.
     */
    fun sendEmptyRequest04(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText80))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * Goes through sendRequest with decodedText52. Since requestBody is non-null, the null
     * fallback never applies here.
     */
    fun sendObjectRequest08(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText52, requestBody, cb)
    }

    /**
     * One of the few empty-body requests that uses buildPrefixedPath. Its name is decodedText77.
     */
    fun sendEmptyRequest05(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPrefixedPath(StringDecoder.emptyString(""), decodedText77))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * Empty body on decodedText57 via buildPath.
     */
    fun sendEmptyRequest06(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText57))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * Empty body on decodedText59 via buildPath.
     */
    fun sendEmptyRequest07(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText59))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * The parameter is called data rather than requestBody, but it is handled the same way:
     * sendRequest with decodedText69.
     */
    fun sendObjectRequest09(data: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText69, data, cb)
    }

    /**
     * Inline request on decodedText60.
     */
    fun sendObjectRequest10(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText60))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * sendRequest with decodedText83 and the caller's body.
     */
    fun sendObjectRequest11(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText83, requestBody, cb)
    }

    /**
     * Null body through sendRequest, so an empty JSONObject goes out on decodedText99.
     */
    fun sendEmptyRequest08(cb: JsonResponseCallback) {
        sendRequest(decodedText99, null, cb)
    }

    /**
     * sendRequest with decodedText47.
     */
    fun sendObjectRequest12(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText47, requestBody, cb)
    }

    /**
     * Inline request on decodedText55.
     */
    fun sendObjectRequest13(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText55))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * sendRequest with decodedText84.
     */
    fun sendObjectRequest14(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText84, requestBody, cb)
    }

    /**
     * Empty body on decodedText18.
     */
    fun sendEmptyRequest09(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText18))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * sendRequest with decodedText92.
     */
    fun sendObjectRequest15(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText92, requestBody, cb)
    }

    /**
     * sendRequest with decodedText42, and the body is forwarded unchanged.
     */
    fun sendObjectRequest16(body: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText42, body, cb)
    }

    /**
     * Inline request on decodedText06 with the caller's body.
     */
    fun sendObjectRequest17(body: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText06))
                .setBody(body)
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * Inline request on decodedText94 with the caller's body.
     */
    fun sendObjectRequest18(body: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText94))
                .setBody(body)
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * sendRequest with decodedText46.
     */
    fun sendObjectRequest19(body: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText46, body, cb)
    }

    /**
     * Inline request on decodedText03.
     */
    fun sendObjectRequest20(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText03))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * Empty body with a prefixed path built from decodedText90.
     */
    fun sendEmptyRequest10(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPrefixedPath(StringDecoder.emptyString(""), decodedText90))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * sendRequest with decodedText68.
     */
    fun sendObjectRequest21(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText68, requestBody, cb)
    }

    /**
     * sendRequest with decodedText40.
     */
    fun sendObjectRequest22(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText40, requestBody, cb)
    }

    /**
     * Prefixed path from decodedText85 with the caller's body.
     */
    fun sendObjectRequest23(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPrefixedPath(StringDecoder.emptyString(""), decodedText85))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Null body through sendRequest on decodedText05, which sends an empty object.
     */
    fun sendEmptyRequest11(cb: JsonResponseCallback) {
        sendRequest(decodedText05, null, cb)
    }

    /**
     * The only method whose path name is the mutable defaultText. It is read when the method runs,
     * so the path follows whatever value the field holds at that moment.
     */
    fun sendObjectRequest24(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(defaultText))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Inline request on decodedText21.
     */
    fun sendObjectRequest25(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText21))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Inline request on decodedText34.
     */
    fun sendObjectRequest26(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText34))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Null body through sendRequest on decodedText98.
     */
    fun sendEmptyRequest12(cb: JsonResponseCallback) {
        sendRequest(decodedText98, null, cb)
    }

    /**
     * Inline request on decodedText49.
     */
    fun sendObjectRequest27(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText49))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * sendRequest with decodedText41.
     */
    fun sendObjectRequest28(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText41, requestBody, cb)
    }

    /**
     * sendRequest with decodedText81.
     */
    fun sendObjectRequest29(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText81, requestBody, cb)
    }

    /**
     * Empty body on decodedText31. sendEmptyRequest33 builds the same request.
     */
    fun sendEmptyRequest13(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText31))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * sendRequest with decodedText96.
     */
    fun sendObjectRequest30(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText96, requestBody, cb)
    }

    /**
     * Builds its empty body in a local first. The result is the same as passing JSONObject()
     * directly, as the other empty-body methods do.
     */
    fun sendEmptyRequest14(cb: JsonResponseCallback) {
        val body = JSONObject()
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText00))
                .setBody(body)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Empty body on decodedText19.
     */
    fun sendEmptyRequest15(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText19))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Empty body on decodedText36.
     */
    fun sendEmptyRequest16(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText36))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Uses decodedText10, the same name as sendObjectRequest44, so the two methods differ only in
     * name.
     */
    fun sendObjectRequest31(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText10))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * The body holds one int under a key produced by StringDecoder, so sendIntRequest01(cb = cb)
     * sends v = 0. Because cb comes after the defaulted v, a positional call must supply v first.
     */
    fun sendIntRequest01(v: Int = 0, cb: JsonResponseCallback) {
        val body = JSONObject()
        // JSONObject.put stores the int as a number, not as text, and replaces any earlier value
        // under the same key.
        body.put(StringDecoder.emptyString(""), v)
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText02))
                .setBody(body)
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * Prefixed path from decodedText95.
     */
    fun sendObjectRequest32(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPrefixedPath(StringDecoder.emptyString(""), decodedText95))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Empty body on decodedText53.
     */
    fun sendEmptyRequest17(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText53))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Prefixed path from decodedText76.
     */
    fun sendObjectRequest33(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPrefixedPath(StringDecoder.emptyString(""), decodedText76))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Empty body on decodedText17.
     */
    fun sendEmptyRequest18(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText17))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * sendRequest with decodedText50.
     */
    fun sendObjectRequest34(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText50, requestBody, cb)
    }

    /**
     * sendRequest with decodedText97.
     */
    fun sendObjectRequest35(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText97, requestBody, cb)
    }

    /**
     * Empty body on decodedText65.
     */
    fun sendEmptyRequest19(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText65))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Inline request on decodedText64.
     */
    fun sendObjectRequest36(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText64))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Prefixed path from decodedText72.
     */
    fun sendObjectRequest37(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPrefixedPath(StringDecoder.emptyString(""), decodedText72))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Prefixed path from decodedText86.
     */
    fun sendObjectRequest38(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPrefixedPath(StringDecoder.emptyString(""), decodedText86))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Inline request on decodedText54.
     */
    fun sendObjectRequest39(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText54))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Inline request on decodedText38.
     */
    fun sendObjectRequest40(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText38))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Inline request on decodedText78.
     */
    fun sendObjectRequest41(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText78))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Inline request on decodedText35.
     */
    fun sendObjectRequest42(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText35))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Empty body on decodedText28.
     */
    fun sendEmptyRequest20(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText28))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Inline request on decodedText29.
     */
    fun sendObjectRequest43(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText29))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Like sendEmptyRequest14, builds the empty body in a local before handing it to the builder;
     * the path is decodedText08.
     */
    fun sendEmptyRequest21(cb: JsonResponseCallback) {
        val body = JSONObject()
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText08))
                .setBody(body)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Same name as sendObjectRequest31 (decodedText10), so a change to that field affects both
     * methods.
     */
    fun sendObjectRequest44(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText10))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Empty body on decodedText27.
     */
    fun sendEmptyRequest22(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText27))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Inline request on decodedText58.
     */
    fun sendObjectRequest45(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText58))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Prefixed path from decodedText87.
     */
    fun sendObjectRequest46(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPrefixedPath(StringDecoder.emptyString(""), decodedText87))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Inline request on decodedText07.
     */
    fun sendObjectRequest47(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText07))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Inline request on decodedText11.
     */
    fun sendObjectRequest48(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText11))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * sendRequest with decodedText67.
     */
    fun sendObjectRequest49(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText67, requestBody, cb)
    }

    /**
     * Empty body on decodedText48.
     */
    fun sendEmptyRequest23(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText48))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Inline request on decodedText13.
     */
    fun sendObjectRequest50(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText13))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Inline request on decodedText61.
     */
    fun sendObjectRequest51(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText61))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Inline request on decodedText14.
     */
    fun sendObjectRequest52(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText14))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Null body through sendRequest on decodedText70.
     */
    fun sendEmptyRequest24(cb: JsonResponseCallback) {
        sendRequest(decodedText70, null, cb)
    }

    /**
     * Prefixed path from decodedText91 with an empty body.
     */
    fun sendEmptyRequest25(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPrefixedPath(StringDecoder.emptyString(""), decodedText91))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Empty body on decodedText15, which gives the same request as sendEmptyRequest35.
     */
    fun sendEmptyRequest26(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText15))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Inline request on decodedText09.
     */
    fun sendObjectRequest53(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText09))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Empty body on decodedText32.
     */
    fun sendEmptyRequest27(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText32))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * The only method in the class that passes false to dispatch; every other one passes true,
     * either directly or through sendRequest's default. Its path is prefixed from decodedText39
     * and its body is empty, so any change to that flag's handling affects this request alone.
     */
    fun sendEmptyRequest28(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPrefixedPath(StringDecoder.emptyString(""), decodedText39))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, false)
        }
    }

    /**
     * Null body through sendRequest on decodedText51.
     */
    fun sendEmptyRequest29(cb: JsonResponseCallback) {
        sendRequest(decodedText51, null, cb)
    }

    /**
     * Inline request on decodedText33.
     */
    fun sendObjectRequest54(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText33))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * sendRequest with decodedText93.
     */
    fun sendObjectRequest55(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText93, requestBody, cb)
    }

    /**
     * Inline request on decodedText04.
     */
    fun sendObjectRequest56(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText04))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * sendRequest with decodedText82.
     */
    fun sendObjectRequest57(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText82, requestBody, cb)
    }

    /**
     * Inline request on decodedText56.
     */
    fun sendObjectRequest58(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText56))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Empty body on decodedText22.
     */
    fun sendEmptyRequest30(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText22))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Inline request on decodedText12.
     */
    fun sendObjectRequest60(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText12))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Same as sendIntRequest01 but on decodedText01, with the value named issuerId. If omitted it
     * is 0, so sendIntRequest02(cb = cb) puts 0 under the key.
     */
    fun sendIntRequest02(issuerId: Int = 0, cb: JsonResponseCallback) {
        val body = JSONObject()
        body.put(StringDecoder.emptyString(""), issuerId)
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText01))
                .setBody(body)
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * Inline request on decodedText79.
     */
    fun sendObjectRequest61(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText79))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Prefixed path from decodedText89.
     */
    fun sendObjectRequest62(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPrefixedPath(StringDecoder.emptyString(""), decodedText89))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Inline request on decodedText37.
     */
    fun sendObjectRequest63(requestBody: JSONObject, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText37))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * sendRequest with decodedText45.
     */
    fun sendObjectRequest64(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(decodedText45, requestBody, cb)
    }

    /**
     * Lets the caller choose the path name. Unlike sendRequest, the body must be non-null, comes
     * before the name in the parameter list, and the flag is fixed at true.
     */
    fun sendNamedRequest(body: JSONObject, string: String, cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(string))
                .setBody(body)
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    // Named requests of the video community; their paths are hidden strings like the numbered ones.
    fun requestVideoList(requestBody: JSONObject, cb: JsonResponseCallback) {
        // The path name comes from a StringDecoder call made on every request rather than from a
        // field, so it is computed again each time.
        sendRequest(StringDecoder.emptyString(""), requestBody, cb)
    }

    /**
     * Same pattern as requestVideoList: a per-call StringDecoder name and the caller's body passed
     * through sendRequest.
     */
    fun requestSourceDetail(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(StringDecoder.emptyString(""), requestBody, cb)
    }

    /**
     * Picks its name when called: decodedText73 if UserSettingsManager.isIaaMode is true,
     * otherwise decodedText25. It then joins the name to a prefix with buildPrefixedPath. Nothing
     * is cached, so a mode change applies from the next call.
     */
    fun sendObjectRequest59(requestBody: JSONObject, cb: JsonResponseCallback) {
        val name = if(UserSettingsManager.isIaaMode) decodedText73 else decodedText25
        RequestBuilder().let {
            it.setPath(path = buildPrefixedPath(StringDecoder.emptyString(""), name))
                .setBody(requestBody)
            it.setCallback(cb)
            dispatch(it, true)
        }

    }

    /**
     * Null body through sendRequest on decodedText43.
     */
    fun sendEmptyRequest31(cb: JsonResponseCallback) {
        sendRequest(decodedText43, null, cb)
    }

    /**
     * Empty body on decodedText20.
     */
    fun sendEmptyRequest32(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText20))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Reads decodedText31 like sendEmptyRequest13, so the two build identical requests.
     */
    fun sendEmptyRequest33(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText31))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Prefixed path from decodedText75 with an empty body.
     */
    fun sendEmptyRequest34(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPrefixedPath(StringDecoder.emptyString(""), decodedText75))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    /**
     * Reads decodedText15 like sendEmptyRequest26; both send an empty body.
     */
    fun sendEmptyRequest35(cb: JsonResponseCallback) {
        RequestBuilder().let {
            it.setPath(path = buildPath(decodedText15))
                .setBody(JSONObject())
            it.setCallback(cb)
            dispatch(it, true)
        }
    }

    // Named requests of the pay, VIP and user-info pages; their paths are hidden strings like the numbered ones above.
    fun reportPayStart(requestBody: JSONObject, cb: JsonResponseCallback) {
        // Like every named method below, the name is recomputed per call and the body goes through
        // sendRequest without changes.
        sendRequest(StringDecoder.emptyString(""), requestBody, cb)
    }

    /**
     * Forwards requestBody as given; this method adds no field of its own.
     */
    fun reportPayAmount(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(StringDecoder.emptyString(""), requestBody, cb)
    }

    /**
     * Forwards requestBody as given through sendRequest with a per-call name.
     */
    fun reportOrder(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(StringDecoder.emptyString(""), requestBody, cb)
    }

    /**
     * Forwards requestBody as given through sendRequest with a per-call name.
     */
    fun checkAutoRenewalOrder(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(StringDecoder.emptyString(""), requestBody, cb)
    }

    /**
     * Forwards requestBody as given through sendRequest with a per-call name.
     */
    fun requestRenewalOrder(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(StringDecoder.emptyString(""), requestBody, cb)
    }

    /**
     * Forwards requestBody as given through sendRequest with a per-call name.
     */
    fun requestDetainInfo(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(StringDecoder.emptyString(""), requestBody, cb)
    }

    /**
     * Any grouping must already be in requestBody, because nothing is added here.
     */
    fun getProductListByGroup(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(StringDecoder.emptyString(""), requestBody, cb)
    }

    /**
     * Forwards requestBody as given through sendRequest with a per-call name.
     */
    fun getProductList(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(StringDecoder.emptyString(""), requestBody, cb)
    }

    /**
     * Forwards requestBody as given through sendRequest with a per-call name.
     */
    fun checkOrder4Ali(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(StringDecoder.emptyString(""), requestBody, cb)
    }

    /**
     * The new value must already be in requestBody, because this method only forwards it.
     */
    fun updateAge(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(StringDecoder.emptyString(""), requestBody, cb)
    }

    /**
     * The new value must already be in requestBody, because this method only forwards it.
     */
    fun updateGender(requestBody: JSONObject, cb: JsonResponseCallback) {
        sendRequest(StringDecoder.emptyString(""), requestBody, cb)
    }

    /**
     * Takes only a callback. The null body becomes an empty JSONObject inside sendRequest.
     */
    fun requestUnlockList(cb: JsonResponseCallback) {
        sendRequest(StringDecoder.emptyString(""), null, cb)
    }

    /**
     * Takes only a callback, so the request body is always the empty object built by sendRequest.
     */
    fun fetchBannerLamps(cb: JsonResponseCallback) {
        sendRequest(StringDecoder.emptyString(""), null, cb)
    }

    // Named requests of the guest list and the operation pushes; hidden paths like the others.
    fun requestGuestWallpaperList(cb: JsonResponseCallback) {
        // No body parameter: sendRequest supplies an empty JSONObject, and dispatch gets the
        // default true.
        sendRequest(StringDecoder.emptyString(""), null, cb)
    }

    // The operation (timed push) config; the body names which kind (new wallpapers, time widgets, icon time widgets).
    fun sendObjectRequest(requestBody: JSONObject, cb: JsonResponseCallback) {
        // requestBody passes through unchanged, so whatever selects the kind has to be placed in
        // it by the caller.
        sendRequest(StringDecoder.emptyString(""), requestBody, cb)
    }

    fun requestDailyRecommendation(cb: JsonResponseCallback) {
        // Takes only a callback. Like the other callback-only named methods, it sends an empty
        // object under a name computed on each call.
        sendRequest(StringDecoder.emptyString(""), null, cb)
    }
}
