/*
 * Holds only the four names, with no URL or other data attached to any of them.
 */
package com.dalritro.pipi.wallpaper.base

/** LinkOpener 打开的外部链接种类。 */
enum class LinkType {
    QQ_GROUP,
    QQ_CUSTOMER_SERVICES,
    DOU_YIN,
    KUAI_SHOU
}
