package unnamed;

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
}
