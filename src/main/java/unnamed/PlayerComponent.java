package unnamed;

/** What an ad plugin (PlayerComponentFactory) creates for one ad kind. */
public interface PlayerComponent {
}
