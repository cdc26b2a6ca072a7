package unnamed;

/** What an ad plugin (PlayerComponentFactory) is given to create a component. */
public interface PlayerConfig {
}
