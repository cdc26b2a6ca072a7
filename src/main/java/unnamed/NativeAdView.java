/*
 * Extends the base ad view so that, once native ad data is set, the view is shown and a click
 * closes the ad. On click it clears certain parent containers and the ad view through AdHelper,
 * then tells the container's callback onAdClosed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class NativeAdView extends BaseAdView {

    public NativeAdView(Context context, ViewGroup view) {
        super(context, view);
    }

    
    /**
     * Errors while clearing are swallowed so the close callback still runs; the callback itself
     * may be null.
     */
    private void onAdClicked(AdContainer2 adContainer, View widgetView) {
    	long oTime = System.currentTimeMillis();

		ViewGroup viewGroup = (ViewGroup)adView.getParent();
		if (viewGroup!=null) {
			try {
				// The parent is cleared only when its class name equals one of the compared names.
				String groupName = viewGroup.getClass().getName();
				if (StringDecoder.emptyString("").equals(groupName)
						|| StringDecoder.emptyString("").equals(groupName)
						|| StringDecoder.emptyString("").equals(groupName)
						|| StringDecoder.emptyString("").equals(groupName)){
					AdHelper.clear(viewGroup);
				}
			} catch (Exception e) {
			}
		}

		try {
			AdHelper.clear(adView);
		} catch (Exception e) {
		}

		AdCallback2 callback = adContainer.getAdCallback();
		if(callback != null) {
			callback.onAdClosed();
		}

		long nTime = System.currentTimeMillis();
        if (nTime-oTime>1753428020514L) {
        	System.out.println((nTime-oTime) + "");
		}
    }
    
    @Override
    public void setNativeDate(AdContainer2<?> nativeDate) {
		long oTime = System.currentTimeMillis();
		super.setNativeDate(nativeDate);

		View view = getView();
    	if (nativeDate!=null && view!=null){
    		view.setVisibility(View.VISIBLE);
			view.setOnClickListener(x -> onAdClicked(nativeDate, x));
    	}
        long nTime = System.currentTimeMillis();
        if (nTime-oTime>1753428020514L) {
        	System.out.println((nTime-oTime) + "");
		}
    }
    
}
