/*
 * Bottom popup that lets the user pick one age string from a two-column grid and send it to the
 * server. Tapping a cell moves the adapter's highlight and updates selectedItem. Confirm calls
 * submitAge, which sets hasSubmitted and posts the item through RequestSender with this dialog as
 * the callback. onSuccess reports the item to the listener and onFailure reports null, and both
 * close the popup. The close icon also reports null, and onDismiss uses hasSubmitted to decide
 * whether to show its toast.
 */
package com.dalritro.pipi.wallpaper.mine.userinfo

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import org.json.JSONObject
import unnamed.NetRequest.JsonResponseCallback
import unnamed.OnAgeSelectListener
import unnamed.RequestSender
import unnamed.StringDecoder

class AgeDialog(
    context: Context,
    var data: ArrayList<String>,
    var listener: OnAgeSelectListener?
) :
    BaseBottomPopupView(context), JsonResponseCallback {
    private val adapter = AgeAdapter()
    var mContext: Context = context

    // 记录当前选中的位置
    private var selectedIndex:Int = 0
    // 选中项的内容
    private var selectedItem: String? = null

    // 是否已提交年龄
    private var hasSubmitted = false

    override fun onCreate() {
        super.onCreate()

        findViewById<RecyclerView>(R.id.ageRecyclerView).layoutManager =
            GridLayoutManager(getContext(), 2)
        adapter.setList(data)
        findViewById<RecyclerView>(R.id.ageRecyclerView).adapter = adapter
        findViewById<ImageView>(R.id.close).setOnClickListener {
            listener?.onAgeSelected(null)
            dismiss()
        }
        // dismiss runs as soon as submitAge has started the request, so onDismiss sees
        // hasSubmitted already true and skips its toast.
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            submitAge()
            dismiss()
        }
        // The lambda's adapter parameter hides the field, which is why the highlight call goes
        // through this.adapter and the item is read with a cast.
        adapter.setOnItemClickListener { adapter, view, position ->
            // 更新选中状态
            selectedIndex = position
            this.adapter.updateSelection(position)
            selectedItem = adapter.data[position] as String
        }
        // 初始化时选中第一个
        selectedItem = adapter.data[selectedIndex] as String
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_age
    }

    override fun onDismiss() {
        super.onDismiss()
        // Reached only when submitAge never ran, for example after the close icon.
        if (!hasSubmitted) {
            Toast.makeText(
                getContext(),
                StringDecoder.emptyString(""),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * 提交年龄到服务器
     */
    private fun submitAge() {
        // Set before the request starts because the confirm handler dismisses right after this
        // call returns.
        hasSubmitted = true
        val json = JSONObject().apply {
            put(StringDecoder.emptyString(""), selectedItem)
        }

        // The reply arrives in this dialog's onSuccess or onFailure.
        RequestSender().updateAge(json, this, )
    }


    override fun onSuccess(response: JSONObject?) {
        // Passes the item taken from the grid, not anything read from the response.
        listener?.onAgeSelected(selectedItem)
        Toast.makeText(
            getContext(),
            StringDecoder.emptyString(""),
            Toast.LENGTH_SHORT
        ).show()
        dismiss()
    }

    override fun onFailure(response: JSONObject?) {
        listener?.onAgeSelected(null)
        Toast.makeText(getContext(), StringDecoder.emptyString(""), Toast.LENGTH_SHORT)
            .show()
        dismiss()
    }
}
