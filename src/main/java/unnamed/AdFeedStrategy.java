package unnamed;

/** The strategy of a chain whose sources the server's auto strategy ordered: it settles as the plain one does. */
public class AdFeedStrategy extends DefaultWrapper {

    public AdFeedStrategy(AdWaterfallManager chain) {
        super(chain);
    }
}
