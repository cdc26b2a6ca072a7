package unnamed;

/** EventBus event of the stat reporter: where an upload stands (1 started, 2 done, 3 failed). */
public class StatEvent {
    private final int state;

    public StatEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
