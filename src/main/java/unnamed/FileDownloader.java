/*
 * Downloads per-group files over HTTP into paths supplied by AdStrategyLoader and reports the
 * saved path through a BidCallback. loadOrDownload returns a readable local file first and
 * otherwise starts one download per group. downloadThrottled refreshes a group in the background
 * at most once per interval. Both methods share pendingKeys, a synchronized set marking groups
 * with a download in flight, and each completion removes its group from it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class FileDownloader {
    private final AdStrategyLoader fileStore;
    private final Set<String> pendingKeys;
    /**
     * Records the time of the last throttled attempt per group before the download starts, so
     * failed attempts also count toward the interval.
     */
    private final Map<String, Long> lastAttemptTimes;

    /**
     * 300000 ms, which is five minutes.
     */
    public static final int minIntervalMs = 5 * 60 * 1000;

    public FileDownloader(AdStrategyLoader store) {
        fileStore = store;
        pendingKeys = Collections.synchronizedSet(new HashSet<>());
        lastAttemptTimes = new HashMap<>();
    }

    private void download(String group, String url, BidCallback<String> cb) {
        Request req = new Request.Builder().url(url).build();
        // enqueue runs these callbacks on OkHttp worker threads, so cb is invoked off the calling
        // thread.
        NetClient.getHttpClient().newCall(req).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                if (cb != null) cb.onFail(e.getMessage());
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    // Passes the HTTP status code as the failure message, for example "404".
                    if (cb != null) cb.onFail(String.valueOf(response.code()));
                    return;
                }
                // The response body is streamed into the group's strategy file.
                File out = fileStore.getStrategyFile(group);
                AppLogger.debug(StringCodec.decode(""),
                        Thread.currentThread().getName() + StringCodec.decode("") + out.getAbsolutePath());
                boolean ok = true;
                String err = null;
                BufferedSink sink = null;
                try {
                    sink = Okio.buffer(Okio.sink(out));
                    sink.writeAll(response.body().source());
                    sink.close();
                } catch (Exception e) {
                    ok = false;
                    e.printStackTrace();
                    err = e.getMessage();
                } finally {
                    if (sink != null) {
                        sink.close();
                    }
                }
                if (cb != null) {
                    if (ok) {
                        cb.onSuccess(out.getAbsolutePath());
                    } else {
                        cb.onFail(StringCodec.decode("") + err);
                    }
                }
            }
        });
    }

    public void loadOrDownload(String group, String url, BidCallback<String> cb) {
        File local = fileStore.getReadableFile(group);
        if (local != null) {
            AppLogger.debug(StringCodec.decode(""), StringCodec.decode("") + group + StringCodec.decode(""));
            cb.onSuccess(local.getAbsolutePath());
            return;
        }
        // A second request for a group that is already downloading returns without calling cb, so
        // only the first caller receives the result.
        if (pendingKeys.contains(group)) {
            AppLogger.debug(StringCodec.decode(""), StringCodec.decode("") + group + StringCodec.decode(""));
            return;
        }
        // The group is marked before the download starts and unmarked in both callback branches
        // before cb runs, so a later call can retry it.
        pendingKeys.add(group);
        download(group, url, new BidCallback<String>() {
            @Override public void onSuccess(String path) {
                finishSuccess(path);
            }
            private void finishSuccess(String path) {
                pendingKeys.remove(group);
                if (cb != null) cb.onSuccess(path);
            }
            @Override public void onFail(String msg) {
                pendingKeys.remove(group);
                if (cb != null) cb.onFail(msg);
            }
        });
    }

    public void downloadThrottled(String group, String url) {
        if (pendingKeys.contains(group)) return;
        // A group that was never tried defaults to 0, so its first attempt always passes the
        // interval check.
        long last = lastAttemptTimes.containsKey(group) ? lastAttemptTimes.get(group) : 0L;
        long now = System.currentTimeMillis();
        // skip groups attempted within the interval
        if (now - last < minIntervalMs) return;

        lastAttemptTimes.put(group, now);
        pendingKeys.add(group);

        // An existing readable file is passed to cacheItem first, and a fresh copy is still
        // downloaded.
        File local = fileStore.getReadableFile(group);
        if (local != null) {
            fileStore.cacheItem(local);
        }
        // These callbacks only clear the pending mark, and the result is not reported anywhere.
        download(group, url, new BidCallback<String>() {
            @Override public void onSuccess(String path) {
                finishSuccess(path);
            }
            private void finishSuccess(String path) {
                pendingKeys.remove(group);
            }
            @Override public void onFail(String msg) {
                pendingKeys.remove(group);
            }
        });
    }
}
