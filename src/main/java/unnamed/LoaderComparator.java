package unnamed;

import java.util.Comparator;

/** Orders a position's pooled loaders as AdLoaderSelector picks them: the higher eCPM first. */
public class LoaderComparator implements Comparator<LoaderItem> {
    @Override
    public int compare(LoaderItem a, LoaderItem b) {
        return Double.compare(b.loader.getEcpm(), a.loader.getEcpm());
    }
}
