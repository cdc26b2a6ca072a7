/*
 * Passing the parent with attach set to false gives the view the parent's layout params but leaves
 * adding it to the caller.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** 按父布局填充一个布局（不挂到父布局上）。 */
object ViewInflater {
    fun inflate(parent: ViewGroup, layoutId: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
}
