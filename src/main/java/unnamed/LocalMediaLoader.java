package unnamed;

import com.luck.picture.lib.interfaces.OnQueryDataResultListener;
import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * 本地媒体加载接口回调
 */
@Deprecated
public interface LocalMediaLoader {
    /**
     * 实现加载方式回调
     *
     * @param context
     * @param isVideo
     * @param page
     * @param media            当前媒体
     * @param loadMediaManager onResult
     */
    void loadMedia(Context context, boolean isVideo, int page, LocalMedia media, OnQueryDataResultListener<LocalMedia> loadMediaManager);
}
