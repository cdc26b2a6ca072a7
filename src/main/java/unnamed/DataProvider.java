package unnamed;

public interface DataProvider {
    ValueResult resolve(MediaItem2 query);
}
