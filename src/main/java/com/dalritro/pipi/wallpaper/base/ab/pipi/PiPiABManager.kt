/*
 * Caches AB records by code in a process-wide map and answers whether a given value matches the
 * cached one. verificationAB checks the cache first. On a miss it calls requestAb, which fetches
 * records over the network, stores every returned record, then reports whether the requested code
 * arrived. isAbMatch only reads the cache, so an unfetched code compares against an empty string.
 */
package com.dalritro.pipi.wallpaper.base.ab.pipi

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.json.JSONObject
import unnamed.EventCenter
import unnamed.RequestSender
import unnamed.StringDecoder

object PiPiABManager {

    /**
     * Entries are only added or replaced, never removed, so a later fetch overwrites any record
     * with the same code.
     */
    private val beanMap: MutableMap<String, PiPiABBean> = mutableMapOf()

    fun verificationAB(enum: PiPiABEnum, abValue: String, listeners: (Boolean) -> Unit) {

        if (beanMap[enum.code] != null) {
            if (abValue == beanMap[enum.code]!!.getAbValue()) {
                listeners(true)
            } else {
                listeners(false)
            }
        } else {
            // requestAb reports true only when the code is now cached, so this recursive call
            // takes the cache branch and recurses at most once.
            requestAb(enum) {
                if (it) {
                    verificationAB(enum, abValue) {
                        listeners(it)
                    }
                } else {
                    listeners(false)
                }
            }
        }
    }

    fun requestAb(enum: PiPiABEnum, function: (Boolean) -> Unit) {
        val jsonObject = RequestSender()
        val codeObject = JSONObject().put(StringDecoder.decode(""), enum.code)
        jsonObject.sendObjectRequest35(codeObject, object : EventCenter.JsonResponseCallback {
            override fun onFailure(p0: JSONObject?) {
                function(false)
            }

            override fun onSuccess(p0: JSONObject?) {
                // A null body or missing list field leaves listData null, so the cache is
                // unchanged and the outcome depends on earlier entries.
                val listData: ArrayList<PiPiABBean>? = if (p0 == null) null else
                    GsonUtils.fromJson<ArrayList<PiPiABBean>>(p0.optString(StringDecoder.decode("")), GsonUtils.getListType(PiPiABBean::class.java))
                listData?.forEach {
                    beanMap[it.code] = it
                }
                if (beanMap[enum.code] != null) {
                    function(true)
                } else {
                    function(false)
                }
            }
        })
    }

    /**
     * 主动调用接口
     */
    fun postAB(enum: PiPiABEnum) {
        // Fires the request only to fill the cache; the result is ignored.
        requestAb(enum) {

        }
    }

    fun isAbMatch(enum: PiPiABEnum, value: String): Boolean {
        val beanValue = beanMap[enum.code]?.getAbValue() ?: ""
        Tag.logTagged(StringDecoder.decode("") + enum.code + StringDecoder.decode("") + beanValue + StringDecoder.decode("") + value)
        return value == beanValue
    }
}
