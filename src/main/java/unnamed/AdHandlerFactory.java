/*
 * Turns a loaded ad into a cache insertion: createHandler picks one of four AdLoadCallback
 * implementations from the loader's own flags, and the chosen handler's onAdLoaded stores the ad
 * in the matching store from LoaderPool2. The four handlers share one sequence. Each reads a queue
 * key from the AdLoadController, logs the source and ad id, and puts a queue description into the
 * session. It then reports event code 3, inserts the ad and describes the queue again. They differ
 * only in the key getter, the LoaderPool2 accessor and the insertion method.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdHandlerFactory {

    /**
     * The flags are tested in the order file cache, ad cache, loader manager, and the disk cache
     * handler is the fallback when none is set; an earlier flag wins if a loader reports several.
     * config and placementId reach the handler unchanged.
     */
    public static AdLoadCallback createHandler(@NonNull AdLoader
            entityAdData, AdLoadController config, String placementId) {

        long l = System.currentTimeMillis();
        // Picks the handler for the cache the loader is kept in.
        AdLoadCallback values = (entityAdData.usesFileCache()) ? new FileCacheHandler(config, placementId) :
                (entityAdData.usesAdCache()) ? new AdCacheHandler(config, placementId) :
                        (entityAdData.usesLoaderManager()) ? new LoaderManagerHandler(config, placementId) :
                                new DiskCacheHandler(config, placementId);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1753428020391L){
            System.out.println(elapsed + "");
        }
        return values;
    }

    /**
     * Stores into the DiskAdCache from LoaderPool2.getRecorder, keyed by the controller's disk
     * queue key.
     */
    public static final class DiskCacheHandler implements AdLoadCallback {
        /**
         * Used only as the log tag for the message in onAdLoaded.
         */
        private final String placementId;
        private final AdLoadController config;

        public DiskCacheHandler(AdLoadController config, String placementId) {
            this.placementId = placementId;
            this.config = config;
        }

        @Override
        public void onAdLoaded(SessionState session, AdLoader ad) {
            long l = System.currentTimeMillis();
            String key = config.getDiskQueueKey();
            AppLogger.info(placementId,
                    StringDecoder.decode("") + ad.getSourceName()
                            + StringDecoder.decode("") + ad.getAdId() + StringDecoder.decode("") + key);

            DiskAdCache adQueue = LoaderPool2.getRecorder();
            String queueInfo = adQueue.describeQueue(key);
            // The before snapshot is set first, so the report below is sent while the session
            // still describes the queue without this ad.
            session.setQueueInfo(queueInfo);
            // The event carries the queue key and ad id; every handler passes the same code 3.
            ReportManager.reportSimpleEvent(session, key, 3, ad.getAdId());
            adQueue.cacheLoader(key, ad);
            // Replaces the before snapshot, so after this call the session holds the queue as it
            // stands after cacheLoader.
            queueInfo = adQueue.describeQueue(key);
            session.setQueueInfo(queueInfo);
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1753428020391L){
                System.out.println(elapsed + "");
            }
        }
    }


    /**
     * Uses the AdCache from LoaderPool2.getClock and the controller's plain queue key, handing the
     * ad to storeLoader.
     */
    public static final class AdCacheHandler implements AdLoadCallback {
        private final String placementId;
        private final AdLoadController config;

        public AdCacheHandler(AdLoadController config, String placementId) {
            this.placementId = placementId;
            this.config = config;
        }

        @Override
        public void onAdLoaded(SessionState session, AdLoader ad) {
            long l = System.currentTimeMillis();
            String key = config.getQueueKey();
            AppLogger.info(placementId,
                    StringDecoder.decode("") + ad.getSourceName()
                            + StringDecoder.decode("") + ad.getAdId() + StringDecoder.decode("") + key);
            AdCache adQueue = LoaderPool2.getClock();
            String queueInfo = adQueue.describeQueue(key);
            session.setQueueInfo(queueInfo);
            ReportManager.reportSimpleEvent(session, key, 3, ad.getAdId());
            adQueue.storeLoader(key, ad);
            queueInfo = adQueue.describeQueue(key);
            session.setQueueInfo(queueInfo);
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1753428020391L){
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Uses the AdLoaderManager from LoaderPool2.getFactory and the loader queue key, inserting
     * with addLoader2.
     */
    public static final class LoaderManagerHandler implements AdLoadCallback {

        private final String placementId;
        private final AdLoadController config;

        public LoaderManagerHandler(AdLoadController config, String placementId) {
            this.placementId = placementId;
            this.config = config;
        }

        @Override
        public void onAdLoaded(SessionState session, AdLoader ad) {
            long l = System.currentTimeMillis();
            String key = config.getLoaderQueueKey();
            AppLogger.info(placementId,
                    StringDecoder.decode("") + ad.getSourceName()
                            + StringDecoder.decode("") + ad.getAdId() + StringDecoder.decode("") + key);
            AdLoaderManager adQueue = LoaderPool2.getFactory();
            String queueInfo = adQueue.describeQueue(key);
            session.setQueueInfo(queueInfo);
            ReportManager.reportSimpleEvent(session, key, 3, ad.getAdId());
            adQueue.addLoader2(key, ad);
            queueInfo = adQueue.describeQueue(key);
            session.setQueueInfo(queueInfo);
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1753428020390L){
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Uses the FileAdCache from LoaderPool2.getLogger and the file queue key, inserting with
     * saveLoader.
     */
    public static final class FileCacheHandler implements AdLoadCallback {
        private final String placementId;
        private final AdLoadController config;

        public FileCacheHandler(AdLoadController config, String placementId) {
            this.placementId = placementId;
            this.config = config;
        }

        @Override
        public void onAdLoaded(SessionState session, AdLoader ad) {
            long l = System.currentTimeMillis();
            String key = config.getFileQueueKey();
            AppLogger.info(placementId,
                    StringDecoder.decode("") + ad.getSourceName()
                            + StringDecoder.decode("") + ad.getAdId() + StringDecoder.decode("") + key);
            FileAdCache adQueue = LoaderPool2.getLogger();
            String queueInfo = adQueue.describeQueue(key);
            session.setQueueInfo(queueInfo);
            ReportManager.reportSimpleEvent(session, key, 3, ad.getAdId());
            adQueue.saveLoader(key, ad);
            queueInfo = adQueue.describeQueue(key);
            session.setQueueInfo(queueInfo);
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1753428020391L){
                System.out.println(elapsed + "");
            }
        }
    }



}
