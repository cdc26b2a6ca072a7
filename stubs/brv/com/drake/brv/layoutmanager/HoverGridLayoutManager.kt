// Stand-in for BRV's HoverGridLayoutManager (com.drake.brv, served by no registry): the grid that grid() sets,
// a plain GridLayoutManager here (no hovering headers are used).
package com.drake.brv.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

open class HoverGridLayoutManager(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout)
