package unnamed;

/** The reward of a rewarded ad: the platform confirmed the user earned it. */
public class AdRewardEvent {
}
