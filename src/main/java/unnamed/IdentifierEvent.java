package unnamed;

/** EventBus event posted once when the device identifier (OAID) becomes known. */
public class IdentifierEvent {
    private final String identifier;

    public IdentifierEvent(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
