package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean;

/** What the pay/unlock flow needs of an item: its id, its author, whether it is for VIP (1), and its list item type. */
public interface AdExecInfo extends MultiItemEntity {
    String getExecId();

    default AuthorBean getExecAuthorPhoto() {
        return null;
    }

    int getExecVipFeatures();

    @Override
    default int getItemType() {
        return 0;
    }
}
