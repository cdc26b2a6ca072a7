/*
 * Binds the element list in root to a horizontal RecyclerView. Start must run before clicks do
 * anything, because it installs the adapter's data and its click listener.
 */
package unnamed

import android.opengl.GLSurfaceView
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.magic.element.ElementAdapter
import com.dalritro.pipi.wallpaper.magic.element.ElementBean

/**
 * 魔法壁纸的元素选择条：[root] 中的元素列表，选中另一种元素后预览换用它的素材
 * （[glView] 暂停再恢复，渲染重新载入纹理）。
 */
class MagicElementView(private val root: View, private val elements: ArrayList<ElementBean>, private val glView: GLSurfaceView) {

    val adapter = ElementAdapter()

    fun start() {
        val list = root.findViewById<RecyclerView>(R.id.recyclerViewElements)
        list.layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter
        adapter.setList(elements)
        adapter.setOnItemClickListener { _, _, position -> select(position) }
    }

    fun select(position: Int) {
        // Clicking the element that is already selected does nothing.
        if (position == adapter.getSelectedPosition()) return
        adapter.setSelectedPosition(position)
        // An element with no material number stops here, after the highlight has already moved to
        // it.
        WallpaperSaver.selectMaterial(elements[position].materialNo ?: return)
        glView.onPause()
        glView.onResume()
    }
}
