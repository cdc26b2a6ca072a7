package unnamed;

/** Extra functions of the SDK the app may ask AppSdk for (getExtraFunction); null until the SDK is ready. */
public interface ExtraFunction {
}
