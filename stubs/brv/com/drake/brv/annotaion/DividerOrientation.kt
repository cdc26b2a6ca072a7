// Stand-in for BRV's DividerOrientation (com.drake.brv, served by no registry): rows (HORIZONTAL) or columns (VERTICAL).
package com.drake.brv.annotaion

enum class DividerOrientation {
    HORIZONTAL, VERTICAL
}
