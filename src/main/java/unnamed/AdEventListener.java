package unnamed;

public interface AdEventListener extends Listener, Ad {
}
