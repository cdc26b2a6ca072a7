/*
 * Wraps the JPush SDK. init grants collection consent, turns off base-station location, starts the
 * SDK and clears the launcher badge, then reports the registration ID once. The report-once rule
 * rests on a boolean in PrefsHolder, which reportPushEvent sets only after a successful request
 * and init reads back. disablePush withdraws the consent that init grants.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import cn.jiguang.api.JCoreInterface
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.json.JSONObject

/**
 * 推送管理, 使用极光推送
 */

object JPushManager {
    /**
     * Wraps the single tag in a set because addTags takes a collection; setTags passes a whole set
     * through the same call.
     */
    fun addTag(context: Context,tag: String){
        val set = LinkedHashSet<String>()
        set.add(tag)
        JPushInterface.addTags(context,1,set)
    }
    fun init(context: Context){
        //启动极光推送的服务
        JCollectionAuth.setAuth(context,true)
        //禁用基站定位
        JCoreInterface.setImLBSEnable(context, false)
        JPushInterface.setDebugMode(AppContextHolder.isDebug())
        JPushInterface.init(context.applicationContext)
        val registrationID = JPushInterface.getRegistrationID(context)
        // Defaults to false, so a fresh install or a run whose earlier report failed sends the ID
        // again.
        val hasReportRegistrationId = PrefsHolder.getPrefs().getBoolean(StringDecoder.emptyString(""),false)
        Tag.logMessage(StringDecoder.emptyString("")+registrationID)
        // 清空桌面图标角标
        JPushInterface.setBadgeNumber(context.applicationContext,0)
        // With an empty ID nothing is sent and the flag stays false, so a later init call tries
        // again.
        if(!TextUtils.isEmpty(registrationID)&&!hasReportRegistrationId){
            //尚未上报过时上报注册 ID
            reportPushEvent(registrationID)
        }
    }
    fun getTags(context: Context,f: (Set<String>)->Unit){
        // Returns without ever calling f while the device has no registration ID.
        if(TextUtils.isEmpty(JPushInterface.getRegistrationID(context))){
            return
        }
        RequestSender().sendEmptyRequest04(object :EventCenter.JsonResponseCallback{
            override fun onSuccess(jsonOb: JSONObject?) {
                Tag.logMessage(StringDecoder.emptyString(""))
                val set = LinkedHashSet<String>()
                // f runs only on a successful response; on failure it is never called.
                f(set)
            }
            override fun onFailure(jsonOb: JSONObject?) {}
        })
    }

    /**
     * tag defaults to an empty string, which is what init sends.
     */
    fun reportPushEvent(registrationId: String, tag: String=""){
        val jsonOb = JSONObject()
        jsonOb.put(StringDecoder.emptyString(""),registrationId)
        jsonOb.put(StringDecoder.emptyString(""),tag)
        RequestSender().sendObjectRequest31(jsonOb, object : EventCenter.JsonResponseCallback {
            override fun onSuccess(jsonOb: JSONObject?) {
                Tag.logMessage(StringDecoder.emptyString(""))
                // Set only on success, so a failed request leaves the flag false and the next init
                // reports again.
                PrefsHolder.getPrefs().put(StringDecoder.emptyString(""),true)
            }
            override fun onFailure(jsonOb: JSONObject?) {}
        })
    }
    //禁止推送
    fun disablePush(context: Context) {
        JCollectionAuth.setAuth(context, false)
        JCollectionAuth.enableAutoWakeup(context, false)
    }

    fun setTags(context: Context,tags: Set<String>){
        JPushInterface.addTags(context,1,tags)
    }
}
