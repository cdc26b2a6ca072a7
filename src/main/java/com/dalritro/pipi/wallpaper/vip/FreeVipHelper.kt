/*
 * Tracks which content a user has unlocked and how many ad videos they have watched toward a free
 * unlock. Unlocks live only in the in-memory unlockMap, keyed "type_id". fetchUnlockList fills it
 * from the server, unlockByType fills it locally, and isBeanUnlocked reads it. Play counts are
 * persisted as one JSON map in SPUtils under spKey: every write loads the whole map, replaces one
 * entry and writes it all back. Three key prefixes keep free-record, video-record and play-count
 * entries apart, and each counter is compared against getAdUnlockLimit.
 */
package com.dalritro.pipi.wallpaper.vip

import android.text.TextUtils
import androidx.annotation.Keep
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.internal.LinkedTreeMap
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.json.JSONObject
import unnamed.EventCenter
import unnamed.RequestSender
import unnamed.StringDecoder
import unnamed.UnitObject

/**
 * 免费 VIP 体验辅助类。
 * 负责管理用户解锁记录、看视频次数限制等逻辑。
 */
object FreeVipHelper {

    private val spKey = StringDecoder.emptyString("")
    /**
     * Entries are never removed here; a repeated key overwrites the earlier UnlockBean.
     */
    private var unlockMap = LinkedHashMap<String, UnlockBean>()

    private fun videoRecordKey(id: String) = StringDecoder.emptyString("") + id
    private fun playCountKey(id: String) = StringDecoder.emptyString("") + id

    private fun loadRecords(): LinkedTreeMap<String, RecordBean> {
        val json = SPUtils.getInstance().getString(spKey)
        // A missing or empty stored string yields an empty map, so the first write starts from
        // nothing.
        if (TextUtils.isEmpty(json)) return LinkedTreeMap()
        return GsonUtils.fromJson(json, GsonUtils.getMapType(String::class.java, RecordBean::class.java)) as LinkedTreeMap<String, RecordBean>
    }

    private fun putUnlockBeans(userUnlockList: ArrayList<UnlockBean>?) {
        // Merges into the existing map without clearing it, so earlier entries survive a refresh;
        // a null list changes nothing.
        userUnlockList?.forEach { unlockMap["${it.type}_${it.configId}"] = it }
    }

    private fun freeRecordKey(id: String) = StringDecoder.emptyString("") + id

    /**
     * Falls back to 3 when there is no ad config or it holds no value.
     */
    fun getAdUnlockLimit(): Int = AdManager.adConfig?.adUnlockVipContent ?: 3

    /**
     * 拉取用户解锁列表，完成后回调。
     */
    fun fetchUnlockList(callback: () -> UnitObject) {
        val sender = RequestSender()
        sender.requestUnlockList(object : EventCenter.JsonResponseCallback {
            override fun onFailure(json: JSONObject?) {
                // The callback runs on failure as well as success, so callers continue either way
                // with whatever unlockMap already holds.
                callback()
            }

            override fun onSuccess(json: JSONObject?) {
                val bean = json?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.emptyString("VVRGUQ==")), UnlockPostBean::class.java)
                }
                bean?.let { putUnlockBeans(it.userUnlockList) }
                callback()
            }
        })
    }

    fun isValidUnlockType(type: Int): Boolean = type == 0 || type == 1 || type == 2 || type == 5

    /**
     * Because && binds tighter than ||, this is true for a dynamic or static wallpaper when a
     * single-pay product exists, or for a theme when a renew product exists.
     */
    fun isBeanPurchasable(bean: BaseBean): Boolean =
        (bean.beanType == BeanType.WALLPAPER_DYNAMIC || bean.beanType == BeanType.WALLPAPER_STATIC)
                && PayManager.getSinglePayProduct() != null || bean.beanType == BeanType.THEME
                && PayManager.getRenewProduct() != null
    /**
    是否解锁
     */
    fun isBeanUnlocked(bean: BaseBean): Boolean =
        isUnlockedInMap(bean.execId, bean.beanType.code)
    /**
    是否解锁
     */
    private fun isUnlockedInMap(id: String?, type: Int): Boolean {
        Tag.sharedTag(
            StringDecoder.emptyString("") + id + StringDecoder.emptyString("") + type +
                    StringDecoder.emptyString("") + unlockMap.keys
        )
        // The key is built the same way as in putUnlockBeans and unlockByType, e.g. type 1 and id
        // "42" give "1_42"; a null id becomes the text "null".
        return unlockMap.containsKey("${type}_$id")
    }
    /**
    按类型解锁
     */
    fun unlockByType(id: String, type: BeanType) {
        val unlock = UnlockBean(id, type.code)
        unlockMap[unlock.type.toString() + "_" + unlock.configId] = unlock
    }

    /**
     * 更新看视频次数，达到上限时标记为免费
     */
    fun updateRecord(bean: String, playCount: Int) {
        val records = loadRecords()
        // With the default limit of 3, a playCount of 3 marks the record free and 2 does not.
        val isValid = playCount >= getAdUnlockLimit()
        records[freeRecordKey(bean)] = RecordBean(bean, playCount, isValid)
        val json = GsonUtils.toJson(records)
        Tag.sharedTag(StringDecoder.emptyString("") + bean + StringDecoder.emptyString("") + json)
        SPUtils.getInstance().put(spKey, json)
    }

    fun savePlayCount(id: String, count: Int) {
        val records = loadRecords()
        records[playCountKey(id)] = RecordBean(id, count, false)
        val json = GsonUtils.toJson(records)
        SPUtils.getInstance().put(spKey, json)
    }

    fun saveRecord(execId: String, playCount: Int) {
        val records = loadRecords()
        records[videoRecordKey(execId)] = RecordBean(execId, playCount, false)
        val json = GsonUtils.toJson(records)
        SPUtils.getInstance().put(spKey, json)
    }

    fun getRecord(execId: String, isNeedFreeText: Int): RecordBean? {
        return when (isNeedFreeText) {
            // Only a flag of 1 reads the stored record; any other value returns null without
            // touching storage.
            1 -> loadRecords()[freeRecordKey(execId)]
            else -> null
        }
    }

    /**
     * 判断是否免费或已达到看视频次数上限
     */
    fun isVideoFreeOrUnlocked(id: String): Boolean {
        val bean = loadRecords()[freeRecordKey(id)]
        val count = bean?.playVideoCount ?: 0
        val isVideoFree = bean?.isFree == true
        Tag.sharedTag(
            StringDecoder.emptyString("") + id + StringDecoder.emptyString("") + count +
                    StringDecoder.emptyString("") + isVideoFree
        )
        // A missing record counts as 0 plays and not free, so with a positive limit it reports
        // false.
        return isVideoFree || count >= getAdUnlockLimit()
    }

    /**
     * 判断是否达到播放次数上限
     */
    fun hasReachedPlayLimit(bean: String): Boolean {
        val count = loadRecords()[videoRecordKey(bean)]?.playVideoCount ?: 0
        return count >= getAdUnlockLimit()
    }

    /**
     * 判断 playCount 是否已达到上限
     */
    fun isPlayCountReached(id: String): Boolean {
        val count = loadRecords()[playCountKey(id)]?.playVideoCount ?: 0
        return count >= getAdUnlockLimit()
    }

    /**
     * 用户解锁列表
     */
    @Keep
    data class UnlockPostBean(
        var userUnlockList: ArrayList<FreeVipHelper.UnlockBean>?
    )

    @Keep
    data class RecordBean(
        var id: String,
        var playVideoCount: Int = 0,
        var isFree: Boolean = false
    )

    /**
     * 已解锁的内容
     */
    @Keep
    data class UnlockBean(
        var configId: String?,
        var type: Int,
    )
}
