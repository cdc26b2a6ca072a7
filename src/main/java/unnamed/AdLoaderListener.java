package unnamed;

public interface AdLoaderListener extends BaseAdListener {
}
