package unnamed;

/** PositionConfigLoader's strategy holder; the loader keeps one and reads nothing from it yet. */
public class StrategyHolder {
}
