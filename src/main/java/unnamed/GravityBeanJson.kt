/*
 * Serializes a GravityBean into two JSONObject shapes: a flat record from toJson and a layer
 * description from toXlistJson. Most keys and several values come from StringDecoder, mixed with
 * bean fields and fixed literals. Both methods catch any exception while filling, print it and
 * still return the object, so a failure yields a partly filled result rather than a thrown error.
 */
package unnamed

import android.text.TextUtils
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import org.json.JSONArray
import org.json.JSONObject

class GravityBeanJson(val gravityBean: GravityBean) {

    /**
     * toXlistJson uses this as the array text when the bean's sourceType is not 1. It must parse
     * as a JSON array, or the catch in toXlistJson is taken.
     */
    private fun defaultArrayJson() = StringDecoder.emptyString("")


    /**
     * Runs only for sourceType 1, where imageGroup is asserted non-null with !!. A null list
     * throws here, and toJson's handler catches it.
     */
    private fun putMaskFlags(json: JSONObject) {
        if (gravityBean.sourceType == 1) {
            val size = gravityBean.imageGroup!!.size
            for (i in 0 until size) {
                val group = gravityBean.imageGroup?.get(i)
                // Each of the first three images with a non-empty maskUrl sets its own flag to
                // true. Images from index 3 on are not checked, and flags for unmasked images are
                // never written as false.
                if (i == 0 && !TextUtils.isEmpty(group?.maskUrl)) {//第1个图有遮罩
                    json.put(StringDecoder.emptyString(""), true)
                } else if (i == 1 && !TextUtils.isEmpty(group?.maskUrl)) {//第2个图有遮罩
                    json.put(StringDecoder.emptyString(""), true)
                } else if (i == 2 && !TextUtils.isEmpty(group?.maskUrl)) {//第3个图有遮罩
                    json.put(StringDecoder.emptyString(""), true)
                }
            }
        }
    }

    fun toJson(): JSONObject {
        val json = JSONObject()
        try {
            json.put(StringDecoder.emptyString(""),
                gravityBean.id)
            json.put(StringDecoder.emptyString(""),
                false)
            json.put(StringDecoder.emptyString(""),
                false)
            json.put(StringDecoder.emptyString(""),
                9)
            json.put(StringDecoder.emptyString(""),
                StringDecoder.emptyString(""))
            json.put(StringDecoder.emptyString(""),
                1)
            json.put(StringDecoder.emptyString(""),
                1653649935574L)
            // Depth thresholds: depth 3 sets both this flag and the next one true, depth 2 sets
            // only the next one, and depth 1 sets neither.
            json.put(StringDecoder.emptyString(""),
                gravityBean.depth >= 3)
            json.put(StringDecoder.emptyString(""),
                gravityBean.depth >= 2)
            json.put(StringDecoder.emptyString(""),
                false)
            json.put(StringDecoder.emptyString(""),
                false)
            json.put(StringDecoder.emptyString(""),
                "${gravityBean.id}${StringDecoder.emptyString("")}")
            json.put(StringDecoder.emptyString(""),
                StringDecoder.emptyString(""))
            json.put(StringDecoder.emptyString(""),
                StringDecoder.emptyString(""))
            json.put(StringDecoder.emptyString(""),
                false)
            json.put(StringDecoder.emptyString(""),
                0)

            putMaskFlags(json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json
    }

    fun toXlistJson(): JSONObject {
        val json = JSONObject()
        try {
            json.put(StringDecoder.emptyString(""), StringDecoder.emptyString(""))

            json.put(StringDecoder.emptyString(""), gravityBean.depth)

            json.put(StringDecoder.emptyString(""), "")

            json.put(StringDecoder.emptyString(""), "")

            json.put(StringDecoder.emptyString(""), "")

            json.put(StringDecoder.emptyString(""), StringDecoder.emptyString(""))


            json.put(StringDecoder.emptyString(""), gravityBean.fm)
            json.put(StringDecoder.emptyString(""), gravityBean.mb)

            json.put(StringDecoder.emptyString(""), gravityBean.sourceType == 1)

            json.put(StringDecoder.emptyString(""), true)

            json.put(StringDecoder.emptyString(""), "")

            json.put(StringDecoder.emptyString(""), 1)

            if (gravityBean.sourceType == 1) {
                // The bean's xlist is turned into text and parsed as a JSON array. Text that is
                // not a valid array throws a JSONException, which the catch handles, leaving this
                // key unset.
                json.put(StringDecoder.emptyString(""), JSONArray("${gravityBean.xlist}"))
            } else {
                json.put(StringDecoder.emptyString(""), JSONArray(defaultArrayJson()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return json

    }
}
