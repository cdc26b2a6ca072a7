/*
 * Adapts the SDK's splash ad to the BiddingAdLoader contract: loadAd builds request parameters
 * sized to the screen and creates a SplashAd. The ad's interaction listener logs each event under
 * the slot id and forwards it to the inherited callback, then the app id is set and loading
 * starts. A cached ad reports its bid price and signals onAdLoaded, while a failure reports the
 * error and marks the fill empty. showAd puts the loaded ad into the container's view, and release
 * destroys it. Every method and callback wraps its body in a wall-clock timer that prints the
 * elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAdAdapter extends BiddingAdLoader {

    /**
     * Passes every argument unchanged to BiddingAdLoader; splashAd stays null until loadAd runs.
     */
    public SplashAdAdapter(Context context,
                           AdRequest param,
                           PositionConfigBean.PositionConfigItem config,
                           AdListener2 listener,
                           AdContainer container,
                           String slotId) {
        super(context, param, config, listener, container, slotId);

    }

    /**
     * Set only by loadAd; getAdObject, showAd, getBiddingInfoSource and the listener read it, and
     * release destroys it if present.
     */
    private SplashAd splashAd;



    /**
     * Delegates to the superclass unchanged; only the timing wrapper is added.
     */
    @Override
    public boolean isBiddingSupported() {
        long t1 =System.currentTimeMillis();
        boolean result=super.isBiddingSupported();
         long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return result;
    }

    /**
     * Builds the request, creates the SDK ad with its listener, sets the app id, then calls load;
     * outcomes reach this adapter later through the listener callbacks, not as a return value.
     */
    @Override
    public void loadAd() {
        long t1 =System.currentTimeMillis();
        // Configuration gives the current screen size in dp, so the request is sized in dp rather
        // than pixels; e.g. a 1080 x 2340 px screen at density 3 gives width 360 and height 780.
        int height = context.getResources().getConfiguration().screenHeightDp;
        int width = context.getResources().getConfiguration().screenWidthDp;
        // Starts from the inherited buildRequestParameters and adds the size plus three extra
        // key/value pairs whose text comes from StringDecoder.
        RequestParameters.Builder builder = buildRequestParameters()
                     .setHeight(height)
                 .setWidth(width)
                   .addExtra(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
                   .addExtra(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
                   .addExtra(StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        // The SDK object gets the application context rather than the given one, the inherited
        // codeId and the built parameters; the listener is attached here, before load is called
        // below.
        splashAd = new SplashAd(context.getApplicationContext(),
                              codeId,
                  builder.build(),
                       new SplashInteractionListener() {
                            @Override
                            public void onAdPresent() {
                             // Logs under the slot id, then tells the callback the ad was shown;
                             // getPresentListener and getPresentedListener return the same field,
                             // so the null check covers the call.
                             long t1 =System.currentTimeMillis();
                             AppLogger.info(getExposeSlotId(SplashAdAdapter.this),
                                            StringDecoder.emptyString(""));
                                 if (getPresentListener(SplashAdAdapter.this) != null) {
                                    getPresentedListener(SplashAdAdapter.this).onAdShowed();
                                 }
                                 long t2=System.currentTimeMillis()-t1;
                                if (t2>1753428019591L){
                                    System.out.println(t2+"");
                                }
                            }

                            @Override
                            public void onAdCacheFailed() {
                               // A cache failure triggers nothing beyond the timer; load failure
                               // reaches the loader only through onAdFailed.
                               long t1 =System.currentTimeMillis();
                               long t2=System.currentTimeMillis()-t1;
                               if (t2>1753428019591L){
                                   System.out.println(t2+"");
                               }
                            }

                            @Override
                            public void onLpClosed() {
                               // onLpClosed is only logged; the callback is not notified.
                               long t1 =System.currentTimeMillis();
                               AppLogger.info(getLpClosedSlotId(SplashAdAdapter.this),
                                               StringDecoder.emptyString(""));
                                long t2=System.currentTimeMillis()-t1;
                                if (t2>1753428019591L){
                                    System.out.println(t2+"");
                                }
                            }

                            @Override
                            public void onADLoaded() {
                               // Does nothing but time itself; the callback's onAdLoaded comes
                               // from onAdCacheSuccess instead.
                               long t1 =System.currentTimeMillis();
                               long t2=System.currentTimeMillis()-t1;
                               if (t2>1753428019591L){
                                   System.out.println(t2+"");
                               }
                            }

                            @Override
                            public void onAdDismissed() {
                                // Logs the close, then forwards onAdClosed; getCloseListener and
                                // getDismissListener read the same callback field.
                                long t1 =System.currentTimeMillis();
                                AppLogger.info(getClosedSlotId(SplashAdAdapter.this),
                                                  StringDecoder.emptyString(""));
                                 if (getCloseListener(SplashAdAdapter.this) != null) {
                                        getDismissListener(SplashAdAdapter.this).onAdClosed();
                                 }
                                 long t2=System.currentTimeMillis()-t1;
                                 if (t2>1753428019591L){
                                     System.out.println(t2+"");
                                 }
                               }

                            @Override
                            public void onAdExposed() {
                                // Exposure is only logged; showing is reported to the callback
                                // from onAdPresent.
                                long t1 =System.currentTimeMillis();
                                AppLogger.info(getShowSlotId(SplashAdAdapter.this),
                                                StringDecoder.emptyString(""));
                                long t2=System.currentTimeMillis()-t1;
                                if (t2>1753428019591L){
                                    System.out.println(t2+"");
                                }
                            }

                            @Override
                             public void onAdCacheSuccess() {
                                // Reads the price and its level from the SDK object and hands them
                                // to reportBidPrice before forwarding onAdLoaded, so whatever the
                                // callback does on load runs after reportBidPrice has returned.
                                long t1 =System.currentTimeMillis();
                                AppLogger.info(getLoadSlotId(SplashAdAdapter.this),
                                                  StringDecoder.emptyString(""));
                                reportBidPrice(getSplashAd(SplashAdAdapter.this).getPECPM(),
                                               getSplashAd(SplashAdAdapter.this).getECPMLevel());

                                if (getLoadListener(SplashAdAdapter.this) != null) {
                                    getLoadedListener(SplashAdAdapter.this).onAdLoaded();
                                }
                                long t2=System.currentTimeMillis()-t1;
                                 if (t2>1753428019591L){
                                     System.out.println(t2+"");
                                 }
                            }

                            @Override
                            public void onAdFailed(String s) {
                              // The SDK's message is appended to the logged text. Unlike other
                              // events, failure does not touch the callback here; the inherited
                              // reportError and markFillEmpty handle it, in that order.
                              long t1 =System.currentTimeMillis();
                              AppLogger.error(getFailSlotId(SplashAdAdapter.this),
                                               StringDecoder.emptyString("") + s);
                              forwardError(SplashAdAdapter.this,s);
                               advance(SplashAdAdapter.this);
                                long t2=System.currentTimeMillis()-t1;
                                if (t2>1753428019591L){
                                    System.out.println(t2+"");
                                }
                            }

                            @Override
                            public void onAdSkip() {
                               // Forwards onSkippedVideo only when the callback exists;
                               // getSkipListener and getSkipVideoListener both return it.
                               long t1 =System.currentTimeMillis();
                               AppLogger.info(getSlotId(SplashAdAdapter.this),
                                                StringDecoder.emptyString(""));
                                if (getSkipListener(SplashAdAdapter.this) != null) {
                                    getSkipVideoListener(SplashAdAdapter.this).onSkippedVideo();
                                }
                                long t2=System.currentTimeMillis()-t1;
                                if (t2>1753428019591L){
                                    System.out.println(t2+"");
                                }
                            }

                            @Override
                            public void onAdClick() {
                                 // Logs, then forwards onAdClicked if the callback is set.
                                 long t1 =System.currentTimeMillis();
                                 AppLogger.info(getClickSlotId(SplashAdAdapter.this),
                                                 StringDecoder.emptyString(""));
                                 if (getClickListener(SplashAdAdapter.this) != null) {
                                        getClickedListener(SplashAdAdapter.this).onAdClicked();
                                 }
                                 long t2=System.currentTimeMillis()-t1;
                                 if (t2>1753428019591L){
                                     System.out.println(t2+"");
                                 }
                            }
                        });
        // The app id from AppSdk's configuration is set after construction and before load is
        // requested.
        splashAd.setAppSid(AppSdk.getAppConfig().getBaiduAppId());
        // Load outcomes reach this adapter through onAdCacheSuccess or onAdFailed.
        splashAd.load();
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
    }

    /**
     * Returns the SDK splash object, or null if loadAd has not run.
     */
    @Override
    public Object getAdObject() {
        long t1 =System.currentTimeMillis();
        SplashAd r=splashAd;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    // Reads an object nested two fields deep inside the SDK's splash ad via reflection.
    @Override
    public Object getBiddingInfoSource() throws Throwable {
        long t1 =System.currentTimeMillis();
        // Both field names come from StringDecoder; any reflection failure propagates through the
        // declared Throwable, and splashAd must already be set by loadAd.
        Object r=ReflectUtils.reflect((Object) ReflectUtils.reflect(splashAd)
                                          .field(StringDecoder.emptyString("")).get())
                                                                    .field(StringDecoder.emptyString(""))
                                                                    .get();
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    /**
     * Requires loadAd to have run so splashAd is set; the container view is checked first because
     * the SDK is given that view to show the ad in.
     */
    @Override
    public void showAd(Activity activity) {
        long t1 =System.currentTimeMillis();
        // Without a view the show fails: the error is logged under the slot id and reportShowFail
        // gets the inherited loadController with the same message, then the method returns without
        // touching splashAd.
        if (container.getContainerView() == null) {
            String message=StringDecoder.emptyString("");
            AppLogger.error(adSlotId, message);
            reportShowFail(loadController, message);
            long t2=System.currentTimeMillis()-t1;
            if (t2>1753428019591L){
                System.out.println(t2+"");
            }
            return;
        }
        // Hands the container's view to the SDK ad.
        splashAd.show(container.getContainerView());
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
    }
     /**
      * The anonymous listener reaches adapter state through these static accessors, each taking
      * the adapter as arg. Every ...Listener accessor returns the same callback field, so a null
      * check through one and a call through another test and use the same object.
      */
     public static AdListener2 getPresentListener(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        AdListener2 r=arg.callback;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    public static AdListener2 getCloseListener(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        AdListener2 r=arg.callback;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    public static AdListener2 getLoadedListener(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        AdListener2 r=arg.callback;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    public static AdListener2 getLoadListener(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        AdListener2 r=arg.callback;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    public static AdListener2 getSkipVideoListener(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        AdListener2 r=arg.callback;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    public static AdListener2 getSkipListener(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        AdListener2 r=arg.callback;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    /**
     * Used in onAdCacheSuccess to read the price and level from the loaded ad.
     */
    public static SplashAd getSplashAd(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        SplashAd r=arg.splashAd;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    public static AdListener2 getDismissListener(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        AdListener2 r=arg.callback;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    public static AdListener2 getClickedListener(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        AdListener2 r=arg.callback;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    public static AdListener2 getPresentedListener(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        AdListener2 r=arg.callback;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    public static AdListener2 getClickListener(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        AdListener2 r=arg.callback;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    /**
     * Every ...SlotId accessor, and getSlotId, returns adSlotId; the listener uses a different one
     * per event, but all give the same id.
     */
    public static String getFailSlotId(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        String r=arg.adSlotId;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    public static String getExposeSlotId(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        String r=arg.adSlotId;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    /**
     * Passes the SDK's failure message to the inherited reportError.
     */
    public static void forwardError(SplashAdAdapter arg,String error){
        long t1 =System.currentTimeMillis();
        arg.reportError(error);
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
    }

    public static String getSlotId(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        String r=arg.adSlotId;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    public static String getLpClosedSlotId(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        String r=arg.adSlotId;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    public static String getLoadSlotId(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        String r=arg.adSlotId;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    public static String getClickSlotId(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        String r=arg.adSlotId;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    public static String getClosedSlotId(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        String r=arg.adSlotId;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    public static String getShowSlotId(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        String r=arg.adSlotId;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    /**
     * Calls the inherited markFillEmpty; onAdFailed invokes it right after the error is reported.
     */
    public static void advance(SplashAdAdapter arg){
        long t1 =System.currentTimeMillis();
        arg.markFillEmpty();
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
    }

    /**
     * Identifies this loader as a SPLASH source.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long t1 =System.currentTimeMillis();
        AdSourceType r=AdSourceType.SPLASH;
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
        return r;
    }

    /**
     * Superclass cleanup runs first, then the SDK ad is destroyed; the null check lets release run
     * before loadAd or without it.
     */
    @Override
    public void release() {
        long t1 =System.currentTimeMillis();
        super.release();
        if (splashAd != null) {
            splashAd.destroy();
        }
        long t2=System.currentTimeMillis()-t1;
        if (t2>1753428019591L){
            System.out.println(t2+"");
        }
    }
}
