package unnamed;

/** The device's ids as AppSdk got them: device id, identifier (OAID) and secondary id. */
public class DeviceIdentifiers {
    private String deviceId;
    private String identifier;
    private String secondaryId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }
}
