package unnamed;

/**
 * The listener a position's chains report to (AdLoadController's own): besides the {@link AdListener2} events it
 * takes show errors with their code and message, and the reward.
 */
public class AdListener3 extends AdCallback2 {
    public void onError(AdError2 error) {
        onAdShowError(error);
    }

    public void onFailure(AdError2 error) {
        onAdShowError(error);
    }

    public void onAdError(AdError2 error) {
        onAdShowError(error);
    }

    public void onAdFailed(AdError2 error) {
        onAdFailed(error == null ? null : error.getCode() + " " + error.getMessage());
    }

    public void onRewardEarned(AdRewardEvent event) {
    }
}
