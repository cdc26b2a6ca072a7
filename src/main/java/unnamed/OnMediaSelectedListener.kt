package unnamed

import com.luck.picture.lib.interfaces.OnResultCallbackListener

/** The media picker's answer ([MediaPicker]): the picked items, or nothing when the user backs out. */
interface OnMediaSelectedListener<T> : OnResultCallbackListener<T> {
    override fun onCancel() {}
}
