package unnamed;

import java.util.Observable;

/** Tells a chain's observers (the chains linked to it) what happened to it. */
public class AdNotifier extends Observable {
    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
}
