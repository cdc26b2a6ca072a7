// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup, served by no registry): the one animation the app names.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
