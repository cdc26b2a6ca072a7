package unnamed;

import android.app.Application;

/**
 * The SDK's service that pays an order the backend made (its data as JSON text), as the in-app purchase service
 * asks it ({@link InnerBuyService}); registered in {@link ServiceLocator} by whoever provides it.
 */
public interface AdService {
    void loadAd(Application application, String orderData, PayCallback callback);
}
