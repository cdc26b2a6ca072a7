/*
 * Shows a centered popup offering new users free VIP, filling its text from
 * newPeopleVipBean.freeVipContent when it is created. The confirm and close buttons each log a
 * tracking event and dismiss the popup. Every dismissal, by button or otherwise, reaches
 * onDismiss, which calls the optional CloseCallback. show() notifies AdShowHelper before the base
 * class shows the popup. View lookups go through findViewById2, which keeps found views in
 * viewCache by id.
 */
package com.dalritro.pipi.wallpaper.act.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import com.blankj.utilcode.util.ConvertUtils
import com.lxj.xpopup.core.BasePopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.act.NewPeopleVipBean
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.AdShowHelper
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * 新用户会员Dialog
 */
class NewPeopleVipDialog(
  var mContext: Context,
  var newPeopleVipBean: NewPeopleVipBean,
  var callback: CloseCallback? = null) : BaseCenterPopupView(mContext) {

  /** 缓存 */
  private val viewCache: MutableMap<Int, View> = mutableMapOf()

  /**
   * Caps the popup width at 296dp, converted to pixels for the current screen density.
   */
  override fun getMaxWidth(): Int {
    return ConvertUtils.dp2px(296f)
  }

  override fun getImplLayoutId(): Int = R.layout.layout_dialog_new_people_vip

  override fun onCreate() {
    super.onCreate()
    // Logs a tracking event once per creation, before any text is filled.
    EventTracker.showAdSubEvent(
        StringDecoder.decode(""),
        EventTracker.createSubEvent(StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode("")))

    // The safe-call chain yields null if freeVipContent or giftDoc is missing. TextUtils.isEmpty
    // treats null and empty alike, so both fall back to a decoded default.
    val giftDoc = newPeopleVipBean.freeVipContent?.giftDoc
    findViewById2<TextView>(R.id.tvDoc).text =
        if (TextUtils.isEmpty(giftDoc)) StringDecoder.decode("") else giftDoc

    // 弹框主文案
    findViewById2<TextView>(R.id.tvDes).text = newPeopleVipBean.freeVipContent?.title ?: ""

    // 提示文案，仅在有规则时设置
    newPeopleVipBean.freeVipContent?.rulesDoc?.let { rules ->
      var str = ""
      // Each rule is followed by a newline, so the rules "a" and "b" give "a\nb\n". An empty list
      // sets empty text. A null rulesDoc leaves the layout's text unchanged.
      rules.forEach {
        str += it + "\n"
      }
      findViewById2<TextView>(R.id.tvHint).text = str
    }

    // 确认按钮点击事件
    findViewById2<TextView>(R.id.tvSure).setOnClickListener {
      onSureClicked()
    }

    // 关闭按钮点击事件
    findViewById2<ImageView>(R.id.imgClose).setOnClickListener {
      onCloseClicked()
    }
  }

  /**
   * 点击事件：确认
   */
  private fun onSureClicked() {
    EventTracker.showAdSubEvent(
        StringDecoder.decode(""),
        EventTracker.createSubEvent(StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode("")))
    // dismiss() leads to onDismiss, which fires the callback, so the callback is not called here.
    dismiss()
  }

  /**
   * 点击事件：关闭
   */
  private fun onCloseClicked() {
    EventTracker.showAdSubEvent(
        StringDecoder.decode(""),
        EventTracker.createSubEvent(StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode("")))
    dismiss()
  }

  override fun onDismiss() {
    super.onDismiss()
    // Runs on every dismissal path, so the callback fires once for each dismissal.
    callback?.close()
  }

  override fun show(): BasePopupView {
    // Called before super.show(), so the helper is told before the popup appears.
    AdShowHelper.onFullOrTopTeshuStart()
    return super.show()
  }

  /**
   * 关闭回调接口
   */
  fun interface CloseCallback {
    fun close()
  }

  @Suppress("UNCHECKED_CAST")
  private fun <V : View> findViewById2(@IdRes id: Int): V {
    // Only non-null results are stored, so an id that is not found is searched again on every
    // call.
    var view: View? = viewCache[id]
    if (null == view) {
      view = findViewById(id)
      if (null != view) viewCache[id] = view
    }
    return view as V
  }
}
