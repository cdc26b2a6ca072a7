package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Fetches the list of loaders a list chain (AbstractAdListLoader) bids with, and hands it back once. */
public interface ListLoader {

    /** Takes the fetched list (empty when there is none). */
    interface OnListLoaded {
        void onLoaded(List<LoaderInfo> list);
    }

    void load(OnListLoaded callback);

    /** Logs the fetch's state under the chain's tag and prefix. */
    void debug(String tag, String prefix);

    /** The list's config items, one entry each. */
    default List<LoaderInfo> buildAdList() {
        return new ArrayList<>();
    }

    default List<LoaderInfo> sortAds(List<LoaderInfo> list, Comparator<LoaderInfo> comparator) {
        return list;
    }

    /** Gives each entry its place (position) in the order. */
    default List<LoaderInfo> rankAds(List<LoaderInfo> list) {
        return list;
    }

    /** Makes the entries' loaders; those that get one are handed back. */
    default List<LoaderInfo> processAds(List<LoaderInfo> list) {
        return list;
    }

    default void setPositionConfig(PositionConfigBean positionConfig) {
    }
}
