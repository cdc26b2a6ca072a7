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

    public String getSecondaryId() {
        return secondaryId;
    }

    /** The identifier under the name the SDK set-ups read it by. */
    public String getOaid() {
        return identifier;
    }

    /** The device id as saved. */
    public String getSavedDeviceId() {
        return deviceId;
    }

    /** The id kept beside them (the secondary id). */
    public String getStoredValue() {
        return secondaryId;
    }
}
