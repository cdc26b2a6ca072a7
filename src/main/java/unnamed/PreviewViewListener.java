package unnamed;

import com.luck.picture.lib.magical.MagicalView;

/**
 * 图片预览界面的操作事件监听
 */
public interface PreviewViewListener {

    /**
     * 视图移动事件
     */
    void onPreviewChanged(MagicalView magicalView, boolean toRight);

    /**
     * 缩放事件
     */
    void onScale(float px);

    /**
     * 拖动禁止或恢复监听
     */
    void setDragEnabled(boolean enable);

    /**
     * 下滑隐藏监听
     */
    void onDismiss();

    /**
     * 点击恢复视图监听
     */
    void onReset();
}
