// Stand-in for XPopup's PopupInfo (com.lxj.xpopup, served by no registry): the options a popup is shown with.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public boolean hasStatusBar = true;
    public boolean enableDrag = true;
    public boolean isDestroyOnDismiss = false;
    public PopupAnimation popupAnimation = null;
}
