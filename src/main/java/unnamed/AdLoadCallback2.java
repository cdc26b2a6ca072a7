package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Told when a position's config came, or why it did not. */
public interface AdLoadCallback2 {
    void onSuccess(PositionConfigBean result);

    void onFail(int code, String msg);
}
