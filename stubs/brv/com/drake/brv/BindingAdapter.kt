// Stand-in for BRV's BindingAdapter (com.drake.brv, served by no registry): a RecyclerView adapter whose item
// layout is chosen by the model's class (addType), with the click and bind blocks the code sets.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Only layouts chosen by model class, clicks by view id and one onBind block are kept. The real
 * BRV adapter also has headers, footers, checked mode and item animations, which are absent here.
 */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    val typePool = mutableMapOf<Class<*>, Int>()
    private val clickListeners = mutableMapOf<Int, BindingViewHolder.(Int) -> Unit>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null

    var models: List<Any?>? = null
        set(value) {
            field = if (value is ArrayList) value else value?.toMutableList()
            notifyDataSetChanged()
        }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = layout
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /**
     * Unlike the real addModels, there is no index or animation argument: data is only appended at
     * the end. When models is not a MutableList, this falls back to replacing it, which redraws
     * the whole list.
     */
    fun addModels(list: List<Any?>?) {
        if (list.isNullOrEmpty()) return
        val old = models?.size ?: 0
        (models as? MutableList<Any?>)?.addAll(list) ?: run { models = list; return }
        notifyItemRangeInserted(old, list.size)
    }

    override fun getItemCount() = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = models!![position] ?: throw NullPointerException("model at $position is null")
        return typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw IllegalStateException("Please add item model type : addType<${model.javaClass.name}>(R.layout.item)")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        for ((id, block) in clickListeners) {
            holder.itemView.findViewById<View>(id)?.setOnClickListener { holder.block(id) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = models!![position]
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        var _data: Any? = null
        var viewBinding: ViewBinding? = null

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        inline fun <reified B : ViewBinding> getBinding(): B {
            return viewBinding as? B ?: (B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B)
                .also { viewBinding = it }
        }
    }
}
