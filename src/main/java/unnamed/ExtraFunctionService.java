package unnamed;

/** The service (found through {@link ServiceLocator}) that gives the {@link ExtraFunction}s. */
public interface ExtraFunctionService extends ExtraFunction {
}
