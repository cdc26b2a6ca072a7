/*
 * Shared function object that accepts a product bean and ignores it.
 */
package com.dalritro.pipi.wallpaper.vip

import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

object VipProductViewOpenCallBack : (VipProductBean) -> Unit {

  // Default callback does nothing.
  override fun invoke(bean: VipProductBean) {
  }

}
