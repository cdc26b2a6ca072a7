/*
 * Chooses which ad loader in a linked chain starting at headLoader gets delivered. The chain works
 * in one of two modes fixed by setStrategy: bidding mode routes loader callbacks to
 * onLoaderSelected and evaluation to evaluateBidding, and otherwise they go to onLoadResult and
 * evaluateWaterfall. Loader results arrive through onLoaderLoaded, onLoaderFailed and
 * onLoaderPriceChanged, and slot and price events arrive through the Observer update; each path
 * checks whether the chain is ready and then reruns evaluation through refreshAds or
 * refreshWaterfallAds. An evaluation weighs the best priced chain loader against the slot's
 * currentLoader, the parent's cached pair, a floor or a slot price, passes the winner to
 * insertSorted and then notifies the callback, setting isShowing so later evaluations return
 * early. Bid timeouts run on two main-looper handlers that share loaderFlags, pendingRefresh,
 * isPaused and isExhausted with the evaluators, and destroy clears both handlers.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import static unnamed.TextCodec.en;

/**
 * Subclasses supply loadFallback. setStrategy must run before startLoaders, clearCache or
 * onLoaderSelected, because each of these dereferences adStrategy without a null check.
 */
public abstract class AdWaterfallManager extends AdState implements Observer
{
	public static final int NO_PRIORITY = -1;

	/**
	 * When true, evaluations run even if validateChain fails, and onLoaderSelected and
	 * onLoadResult report a result and call clearCache instead of evaluating the chain.
	 */
	public boolean isCacheEnabled;
	/**
	 * Set by notifyLoaderReady after a bid timeout or failure, and never reset in this class.
	 * Afterwards evaluateWaterfall skips the price search, and performLoad stops waiting on
	 * pendingRefresh.
	 */
	private boolean isExhausted;
	/**
	 * Becomes true as soon as setSlot runs, even with a null slot. Until then, evaluateBidding
	 * needs minPrice2 and evaluateWaterfall needs the parent's cached pair before a winner is
	 * approved.
	 */
	public boolean isWaterfallMode;
	/**
	 * Slot given to setSlot; performLoad and updateLoadState test its reportEnabled flag and its
	 * validateChain result.
	 */
	public AdLoadManager2 currentSlot;
	/**
	 * Optional; destroy destroys it too. When it is an AdLoadManager2, its active chain pair is
	 * the bar that evaluateWaterfall must meet before any slot has arrived.
	 */
	public AdState parentManager;
	/**
	 * Set once a result has been handed out or a client bid is being awaited. Evaluations then
	 * return early, so notifyLoaderReady clears it before it reruns evaluation.
	 */
	public boolean isShowing;
	/**
	 * True when setSlot received no slot, or a slot without a best loader. handleNoAd then ends
	 * the request through clearAll instead of falling back to currentLoader.
	 */
	public boolean isSlotEmpty;
	/**
	 * Set when a client-bidding loader is chosen, so its bid still has to be started or awaited.
	 * Only updateLoaders clears it, so it can carry over from an earlier pass.
	 */
	private boolean pendingRefresh;
	private AdStrategy adStrategy;
	/**
	 * Price from the latest slot price event; -1 means none has arrived yet. Outside waterfall
	 * mode, evaluateBidding delivers nothing until this value is 0 or more.
	 */
	private double minPrice2 = -1;
	/**
	 * Lets scheduleRefresh run at most once. It is set only after a top loader was found.
	 */
	private boolean hasRequested = false;
	/**
	 * Best loader of the slot taken in setSlot. It becomes the fallback whenever the chain's
	 * loaders lose or none of them is ready.
	 */
	public AdLoader currentLoader;
	public boolean isLoadEnabled = false;
	/**
	 * Set when a bid wait times out or the awaited bid fails. onLoadResult then only parks a late
	 * success of showingLoader in pendingLoaders, and evaluateWaterfall skips its validateChain
	 * check.
	 */
	public boolean isPaused;
	/** Whether the chain's loaders were chosen by bidding (its strategy is a bidding one). */
	public boolean isBiddingMode;
	/** Whether the ready loaders may be shown through their fallbacks. */
	public boolean fallbackActive;
	/** Whether the chain had an ad ready when it was cleared. */
	public boolean adReady;
	/**
	 * Client bidder started by evaluateWaterfall after the slot loader won. onLoadResult takes its
	 * result and clears this field when the load succeeds.
	 */
	private AdLoader rewardLoader;
	/**
	 * Top client bidder whose bid is being awaited. onLoadResult matches results against it by
	 * identity.
	 */
	private AdLoader showingLoader;
	/**
	 * Per-loader bid wait state: FALSE while onLoaderSelected's delayed ready message is pending,
	 * TRUE once it has fired. isAllReady counts a client bidder with TRUE as done, and
	 * onLoaderSelected then accepts its late success.
	 */
	private final Map<AdLoader, Boolean> loaderFlags = new HashMap<>();
	/**
	 * Runs the strategy's finish task and the bid timeouts pauseForLoader and startDelayedLoad.
	 * Many paths clear it wholesale with removeCallbacksAndMessages(null) once a decision is made,
	 * which cancels all of these together.
	 */
	public final Handler delayHandler = new Handler(Looper.getMainLooper());
	// Marks a delayed loader as ready once its wait time has passed
	public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(@NonNull Message msg) {
			long tsL = System.currentTimeMillis();
			if (msg.what == MSG_LOADER_READY) {
				AdLoader loader = (AdLoader) msg.obj;
				// Only the flag changes here. If the loader reports before the delay,
				// onLoaderSelected removes this message and the entry, so the flip to TRUE happens
				// only when the bid is late.
				AdWaterfallManager.getLoaderFlags(AdWaterfallManager.this).put(loader, Boolean.TRUE);
				AppLogger.infoWithFlag(logTag, logPrefix+ en("")+ loader.getAdSource().getSourceType()+ en("")+ loader.getPositionId()+ en(""), logFlag);
			}
			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020339L)
			{
				System.out.println(tsL2 + "");
			}
		}
	};
	/**
	 * Message code used by scheduleLoaderDelay; onLoaderSelected removes pending messages by
	 * matching this code together with the loader object.
	 */
	public static final int MSG_LOADER_READY = 1;
	/**
	 * Caps isAllReady, isWithinScanLimit and findBestReadyLoader at the first 25 loaders. With 30
	 * loaders, isAllReady can return true while loader 26 is still loading.
	 */
	private static final int MAX_SCAN_COUNT = 5 * 5;

	public AdWaterfallManager(PageState pageState)
	{
		super(pageState);
	}


	/**
	 * Walks the whole chain and returns true only when every loader finished without success and
	 * no client bidder holds a ready bid. An empty chain yields true. onLoadResult uses a true
	 * result to close the chain with clearHead(true) and clearCache.
	 */
	public boolean checkAllLoadersDone()
	{
		long tsL = System.currentTimeMillis();
		AdLoader curr = headLoader;
		while (curr != null)
		{
			// A ready client bid counts as a live result even before loadFinished is set, which is
			// why it is tested before the finished check.
			if (curr.isBidding() && curr.isClientBidding() && curr.isBidReady()) { boolean tsB = false;
				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020340L)
				{
					System.out.println(tsL2 + "");
				}
				return tsB;
			}
			if (curr.loadFinished)
			{

				if (curr.loadSucceeded) {
					boolean tsB = false;
					long tsL2 = System.currentTimeMillis() - tsL;
					if (tsL2 > 1753428020340L)
					{
						System.out.println(tsL2 + "");
					}
					return tsB;
				}

				curr = curr.next();
			}
			else
			{
				boolean tsB = false;
				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020340L)
				{
					System.out.println(tsL2 + "");
				}
				return tsB;
			}
		}
		boolean tsB = true;
		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
		return tsB;
	}

	/**
	 * Timeout that evaluateWaterfall posts for rewardLoader. isPaused is set first;
	 * notifyLoaderReady then reports the loader through onLoadResult and reruns evaluation with
	 * isExhausted set, so that evaluation finds no chain winner.
	 */
	private void pauseForLoader(AdLoader loader)
	{

		long tsL = System.currentTimeMillis();
		isPaused = true;
		AppLogger.info(logTag, logPrefix+ en(""));
		notifyLoaderReady(loader);
		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}

	}

	/**
	 * Runs as a task posted by update's price branch, and passes the event weight to
	 * updateMinPrice as the new slot price.
	 */
	private void onPriceUpdated(AdSlotInfo slotInfo)
	{

		long tsL = System.currentTimeMillis();
		updateMinPrice(slotInfo.weight);
		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}

	}

	/**
	 * Returns the live map itself, not a copy; messageHandler writes through it.
	 */
	public static Map getLoaderFlags(AdWaterfallManager adWaterfallManager)
	{

		long tsL = System.currentTimeMillis();
		Map map = adWaterfallManager.loaderFlags;

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
		return map;
	}

	/**
	 * 查找当前最高价加载器
	 */
	private AdLoader findHighestPriceLoader()
	{
		long tsL = System.currentTimeMillis();
		AdLoader current = headLoader;
		AdLoader highest = null;
		if (current == null) { AdLoader adLoader = null;
			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return adLoader;
		}
		// Only isLoaderValid loaders count, and these include ready but unfinished client bids.
		// The first valid loader with a non-null ecpm becomes highest, and later loaders replace
		// it only when strictly higher: ecpm 3, 5, 5 picks the first 5. A loader with a null ecpm
		// is never picked, so highest.ecpm is never null when compared.
		for (; current != null; current = current.next())
		{
			if (isLoaderValid(current))
			{
				if (highest != null || current.ecpm == null)
				{
					Double price = current.ecpm;
					if (price == null || !(price > highest.ecpm))
					{
						continue;
					}
				}
				highest = current;
			}
		}
		AdLoader adLoader = highest;
		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
		return adLoader;
	}

	/**
	 * Finds the best loader other than highest, used as the runner-up for setSecondLoader. Client
	 * bidders qualify on price alone, whether finished or not; any other loader must have finished
	 * with success. Comparisons are strictly greater, so among equal prices the earliest loader in
	 * the chain stays.
	 */
	private AdLoader findSecondBestLoader(AdLoader highest)
	{
		long tsL = System.currentTimeMillis();
		AdLoader current = headLoader;
		AdLoader secondBest = null;
		if (current == null) { AdLoader adLoader = null;
			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return adLoader;
		}
		while (current != null)
		{
			if (current != highest)
			{

				if (current.isBidding() && current.isClientBidding()) {
					// When a client bid neither fills an empty slot nor beats the current best,
					// control falls through to the finished-and-succeeded test below, which
					// applies the same price rule.
					if (secondBest == null && current.ecpm != null) {
						secondBest = current;
						current = current.next();
						continue;
					}
					Double price = current.ecpm;
					if (price != null && price > secondBest.ecpm) {
						secondBest = current;
						current = current.next();
						continue;
					}
				}
				if (current.loadFinished && current.loadSucceeded) {
					if (secondBest != null || current.ecpm == null) {
						Double price = current.ecpm;
						if (price != null && price > secondBest.ecpm) {
							secondBest = current;
						}
					} else {
						secondBest = current;
					}
				}
			}
			current = current.next();
		}
		AdLoader adLoader = secondBest;
		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
		return adLoader;
	}

	/**
	 * Marks the loader as handled. onLoaderLoaded calls this after routing the result, while
	 * onLoaderPriceChanged calls it before routing.
	 */
	private void applyLoaderFlag(AdLoader loader)
	{
		long tsL = System.currentTimeMillis();
		loader.setHandled(true);

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020339L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Ends a bid wait. It reports the loader, if any, through onLoadResult, then clears isShowing
	 * and fallbackActive and sets isExhausted before rerunning the current mode's evaluation. If
	 * isShowing were still set, that evaluation would return at its first check.
	 */
	private void notifyLoaderReady(AdLoader loader)
	{
		long tsL = System.currentTimeMillis();
		if (loader != null)
		{
			traceLog.append(en(""));
			onLoadResult(loader);
		}
		isShowing = false;
		fallbackActive = false;
		isExhausted = true;
		if (isBiddingMode)
		{
			refreshAds();
		}
		else
		{
			refreshWaterfallAds();
		}
		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Posted by onLoadResult after an awaited client bid succeeded. It writes the next loader's
	 * details to the debug log and fires callback.onAdLoaded; getNextLoader is read when the task
	 * runs, not when it is posted.
	 */
	private void notifyAdLoaded()
	{
		long tsL = System.currentTimeMillis();
		if (adConfig != null)
		{
			AdLoader next = getNextLoader();
			if (next != null)
			{
				adConfig.appendDebugLog(en("")+ next.getAdSource().getSourceType());
				adConfig.appendDebugLog(en("")+ next.getTag());
				adConfig.appendDebugLog(en("")+ next.getStyleType());
				adConfig.appendDebugLog(en("")+ adConfig.getDebugState());
				adConfig.appendDebugLog(en("")+ next.getPositionId());
			}
		}

		if (callback != null)
		{
			AdLoader next = getNextLoader();
			String name = next != null ? next.getPositionId() : "";
			AppLogger.info(logTag, logPrefix+ en("")+ name+ en(""));
			callback.onAdLoaded();
		}

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * performLoad's bidding-mode path. It requests a show when the chain is ready (cache mode or
	 * isAllReady), and either there is no parent, or setSlot ran with a null slot, or the slot's
	 * chain validates or has reportEnabled. Example: with a parent set and setSlot never called,
	 * shouldLoad is false and nothing is requested.
	 */
	private void updateLoadState()
	{

		long tsL = System.currentTimeMillis();
		boolean cache = isCacheEnabled || isAllReady();
		boolean noParent = parentManager == null;
		boolean notInitialized = isWaterfallMode && currentSlot == null;
		boolean canLoad = currentSlot != null && (currentSlot.validateChain() || currentSlot.reportEnabled);
		boolean shouldLoad = noParent || notInitialized || canLoad;
		AppLogger.debugAtLevel(logTag, logPrefix + en("") + cache + en("") + shouldLoad, 2);
		if (cache && shouldLoad)
		{
			getAdConfig().requestShow();
		}

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Tells the other bidders which loader won, then clears the chain and passes the winner to
	 * insertSorted, at most once per manager. It returns without setting hasRequested when the
	 * chain is empty or getTopLoader finds nothing, which is always so while fallbackActive is
	 * false; a later call can then still run.
	 */
	public void scheduleRefresh()
	{
		long tsL = System.currentTimeMillis();
		if (hasRequested)
		{

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		AppLogger.infoAtLevel(logTag, logPrefix + en(""), 2);

		if (headLoader == null)
		{

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		AdLoader highest = getTopLoader();
		if (highest == null)
		{

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		// Client bidders are told regardless of their result; other bidders are told only after a
		// successful load. Non-bidding loaders and the winner itself are skipped.
		for (AdLoader curr = headLoader; curr != null; curr = curr.next())
		{
			if (curr == highest || !curr.isBidding())
			{
				continue;
			}
			if (curr.isClientBidding())
			{
				curr.setWinner(highest);
			}
			else if (curr.loadFinished && curr.loadSucceeded)
			{
				curr.setWinner(highest);
			}
		}
		// The walk above follows next() links from headLoader, so it must finish before
		// clearHead(false) runs.
		clearHead(false);
		insertSorted(highest);
		AppLogger.info(logTag, logPrefix + en(""));
		hasRequested = true;

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Bidding-mode decision, run through refreshAds. It returns early when a result is already out
	 * or the chain is not ready. Otherwise the winner is the best ready loader if a slot price
	 * exists and is met, the slot's currentLoader if it outbids the chain, or, in waterfall mode,
	 * the better of the best ready loader and currentLoader. The winner goes to insertSorted, and
	 * notifyAdLoadedState delivers it.
	 */
	private void evaluateBidding()
	{
		long tsL = System.currentTimeMillis();
		if (isShowing)
		{
			AppLogger.info(logTag, logPrefix + en(""));
			if (getAdConfig() != null)
			{
				getAdConfig().markSourceUsed(sourceName);
			}

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		// Cache mode skips the chain check.
		if (!isCacheEnabled && !validateChain())
		{
			AppLogger.info(logTag, logPrefix + en(""));

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		AdLoader high = findHighestPriceLoader();
		AdLoader loader = findBestReadyLoader();
		if (loader == null)
		{
			AppLogger.info(logTag, logPrefix + en(""));
		}
		else
		{
			AppLogger.info(logTag, logPrefix + en("")+ loader.getPositionId()+ en("")+ loader.getEcpm());
		}
		boolean floorUsed;
		boolean highUsed;
		// Before any slot has arrived, minPrice2 is the only bar. Example: minPrice2 of -1 returns
		// here; minPrice2 of 2.0 with a best ready ecpm of 2.5 delivers that loader; with 1.5 it
		// returns and waits for the next price event, which runs updateMinPrice.
		if (!isWaterfallMode)
		{
			AppLogger.debug(logTag, logPrefix + en(""));
			double price;
			if (minPrice2 >= 0 && loader != null && (price = loader.getEcpm()) >= minPrice2)
			{
				AppLogger.info(logTag, logPrefix + en("")+ price+ en("")+ minPrice2+ en(""));
				floorUsed = true;
			}
			else
			{
				floorUsed = false;
			}
			if (!floorUsed)
			{
				AppLogger.debug(logTag, logPrefix + en(""));

				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020340L)
				{
					System.out.println(tsL2 + "");
				}
				return;
			}
			highUsed = false;
		}
		else
		{
			boolean hasHigh = high != null;
			// Compares the slot loader's bid price with the highest valid chain loader, which may
			// be a ready but unfinished client bid; a tie does not count. Example: a slot bid of
			// 4.0 against a chain price of 3.5 makes the slot loader win.
			highUsed = hasHigh && !isSlotEmpty && currentLoader.getBidEcpm() > high.getEcpm();
			if (highUsed)
			{
				AppLogger.info(logTag, logPrefix + en("")+ currentLoader.getBidEcpm()+ en("")+ high.getEcpm()+ en(""));
			}
			else if (!hasHigh)
			{
				AppLogger.debug(logTag, logPrefix + en(""));
			}
			floorUsed = false;
		}
		if (highUsed)
		{
			AppLogger.info(logTag, logPrefix + en("")+ currentLoader.getBidEcpm()+ en("")+ high.getEcpm()+ en(""));
			// With fallbackActive set, getTopLoader and acquireLoader can return a loader from the
			// chain again.
			fallbackActive = true;
			AdState chain = currentLoader.getOwnerState();
			if (chain != null)
			{
				traceLog.append(en(""));
				chain.insertLoader(currentLoader, false);
			}
			insertSorted(currentLoader);
		}
		else if (floorUsed)
		{
			if (loader.isBidding() && loader.isClientBidding())
			{
				pendingRefresh = true;
			}
			insertSorted(loader);
		}
		else
		{

			// Without a slot win, the first 25 loaders must all be done (or cache mode must be on)
			// before comparing; otherwise a later callback repeats this evaluation.
			if (!isAllReady() && !isCacheEnabled)
			{
				AppLogger.info(logTag, logPrefix + en(""));

				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020340L)
				{
					System.out.println(tsL2 + "");
				}
				return;
			}
			// With no ready loader, handleNoAd decides. An empty slot ends everything through
			// clearAll and returns at once; otherwise currentLoader was handed over and delivery
			// continues below.
			if (loader != null)
			{
				AppLogger.info(logTag, logPrefix + en(""));
				if (isWaterfallMode && isSlotEmpty)
				{
					AppLogger.info(logTag, logPrefix + en(""));
					if (loader.isBidding() && loader.isClientBidding())
					{
						pendingRefresh = true;
					}
					insertSorted(loader);
				}
				else
				{
					AppLogger.info(logTag, logPrefix + en("")+ loader.getEcpm()+ en("")+ currentLoader.getEcpm());
					// A tie goes to the chain's loader: a chain price of 3.0 against a slot loader
					// at 3.0 picks the chain's loader.
					if (loader.getEcpm() >= currentLoader.getEcpm())
					{
						AppLogger.info(logTag, logPrefix + en(""));
						if (loader.isBidding() && loader.isClientBidding())
						{
							pendingRefresh = true;
						}
						insertSorted(loader);
					}
					else
					{
						AppLogger.info(logTag, logPrefix + en(""));
						fallbackActive = true;
						AdLoader fallback = currentLoader;
						if (fallback != null)
						{
							AdState chain = fallback.getOwnerState();
							if (chain != null)
							{
								traceLog.append(en(""));
								chain.insertLoader(currentLoader, false);
							}
						}
						insertSorted(currentLoader);
					}
				}
			}
			else if (handleNoAd())
			{

				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020340L)
				{
					System.out.println(tsL2 + "");
				}
				return;
			}
		}
		// pendingRefresh may still be set from an earlier pass.
		if (pendingRefresh)
		{
			// Fallback is kept only if a finished ready loader exists. A top client bidder of type
			// AdPrioritizedLoader becomes showingLoader, so onLoadResult can match its later
			// result.
			fallbackActive = findBestReadyLoader() != null;
			AdLoader top = getTopLoader();
			if (top instanceof AdPrioritizedLoader && top.isBidding() && top.isClientBidding())
			{
				showingLoader = top;
			}
		}
		notifyAdLoadedState();

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Waterfall-mode decision, run through refreshWaterfallAds. It finds the highest valid chain
	 * loader and checks it against the parent's cached pair (before any slot has arrived), the
	 * floor price, and the slot's currentLoader. It then either hands out the winner at once or
	 * starts an awaited client bid with a timeout. Losing paths fall back to currentLoader, or
	 * with an empty slot end through handleNoAd and clearAll.
	 */
	private void evaluateWaterfall()
	{
		long tsL = System.currentTimeMillis();
		// Once a result is out, only the slot loader's owner chain is informed, and only when the
		// next loader is not currentLoader itself.
		if (isShowing)
		{
			if (currentLoader != null)
			{
				AdLoader next = getNextLoader();
				if (next != null && next == currentLoader)
				{

					long tsL2 = System.currentTimeMillis() - tsL;
					if (tsL2 > 1753428020340L)
					{
						System.out.println(tsL2 + "");
					}
					return;
				}
				if (currentLoader.getOwnerState() != null)
				{
					currentLoader.getOwnerState().reportLoaderEvent(sourceName, currentLoader);
					if (currentLoader.getLoadController() != null)
					{
						currentLoader.getLoadController().markSourceUsed(sourceName);
					}
				}
			}

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		// isPaused lets the evaluation that follows a timeout proceed even when the chain is not
		// yet valid.
		if (!isCacheEnabled && !isPaused && !validateChain())
		{
			AppLogger.info(logTag, logPrefix + en(""));

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		// After a timeout the chain is treated as having no winner, which leads to handleNoAd
		// below.
		AdLoader highest = isExhausted ? null : findHighestPriceLoader();
		if (highest == null)
		{
			AppLogger.info(logTag, logPrefix + en(""));
		}
		else
		{
			AppLogger.info(logTag, logPrefix + en("")+ highest.getPositionId()+ en("")+ highest.getEcpm());
		}

		AdLoader cacheLoader;
		boolean canBid;
		// Without a slot, the chain winner must match or beat the parent's cached pair. Example: a
		// highest bid of 4.0 against a loaded primary at 5.0 returns here; against an unloaded
		// primary at 5.0 and a secondary at 3.0 it proceeds and keeps the secondary as
		// cacheLoader. It also returns when there is no parent or the pair holds neither loader.
		if (!isWaterfallMode)
		{
			AppLogger.info(logTag, logPrefix + en(""));
			if (highest != null && parentManager != null)
			{
				AdLoaderPair pair = parentManager instanceof AdLoadManager2 ? ((AdLoadManager2) parentManager).getActiveChain() : new AdLoaderPair();
				AdLoader primary = pair.primary;
				cacheLoader = pair.secondary;
				double currentPrice = highest.getBidEcpm();
				if (primary != null)
				{
					double cachedPrice = primary.getBidEcpm();
					AppLogger.info(logTag, logPrefix + en("")+ primary.getPositionId()+ en("")+ cachedPrice);
					if (currentPrice >= cachedPrice)
					{
						AppLogger.info(logTag, logPrefix + en(""));
						canBid = true;
					}
					else if (!primary.loadSucceeded)
					{
						if (cacheLoader == null)
						{
							AppLogger.info(logTag, logPrefix + en(""));
							canBid = true;
							primary = null;
						}
						else
						{
							double secondCachedPrice = cacheLoader.getBidEcpm();
							AppLogger.infoAtLevel(logTag, logPrefix + en("")+ cacheLoader.getPositionId()+ en("")+ secondCachedPrice, 2);
							if (currentPrice >= secondCachedPrice)
							{
								AppLogger.info(logTag, logPrefix + en(""));
								primary = cacheLoader;
								canBid = true;
							}
							else
							{
								canBid = false;
								primary = null;
							}
						}
					}
					else
					{
						canBid = false;
						primary = null;
					}
					// cacheLoader is left holding the cached loader that was matched or beaten, or
					// null.
					cacheLoader = primary;
				}
				else if (cacheLoader != null)
				{
					double cachedPrice = cacheLoader.getBidEcpm();
					AppLogger.info(logTag, logPrefix + en("")+ cacheLoader.getPositionId()+ en("")+ cachedPrice);
					if (currentPrice >= cachedPrice)
					{
						AppLogger.info(logTag, logPrefix + en(""));
						canBid = true;
					}
					else
					{
						canBid = false;
						cacheLoader = null;
					}
				}
				else
				{
					canBid = false;
					cacheLoader = null;
				}
			}
			else
			{
				canBid = false;
				cacheLoader = null;
			}
			if (!canBid)
			{

				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020340L)
				{
					System.out.println(tsL2 + "");
				}
				return;
			}
		}
		else
		{
			canBid = false;
			cacheLoader = null;
		}
		if (highest != null)
		{
			AppLogger.info(logTag, logPrefix + en(""));
			// Without a floor price the bid is allowed. With a floor, a null floor value also
			// allows it, and only a price below the floor blocks it.
			boolean allowBid = !adConfig.hasFloorPrice();
			boolean hasMinPrice = adConfig.hasFloorPrice();
			Double minPrice = adConfig.getFloorPrice();
			if (hasMinPrice)
			{
				// Example: a floor of 2.0 and a highest ecpm of 1.5 rejects the loader.
				// updateLoaders tells the bidders from highest onward and hands over
				// currentLoader, then handleNoAd decides; if it returns false, allowBid stays
				// false and only scheduleRefresh runs below.
				if (minPrice != null && highest.getEcpm() < minPrice)
				{
					AppLogger.warn(logTag, logPrefix + en("")+ highest.getPositionId()+ en("")+ adConfig.getFloorPrice()+ en(""));
					updateLoaders(highest, highest, false);
					if (handleNoAd())
					{

						long tsL2 = System.currentTimeMillis() - tsL;
						if (tsL2 > 1753428020340L)
						{
							System.out.println(tsL2 + "");
						}
						return;
					}
				}
				else
				{
					AppLogger.infoWithFlag(logTag, logPrefix + en("")+ adConfig.getFloorPrice(), logFlag);
					allowBid = true;
				}
			}
			if (allowBid)
			{

				// Only reached in waterfall mode with a slot loader, because without a slot canBid
				// is always true at this point.
				if (!canBid && (!isWaterfallMode || !isSlotEmpty))
				{
					AppLogger.infoWithFlag(logTag, logPrefix + en("")+ highest.getEcpm()+ en("")+ currentLoader.getEcpm(), logFlag);
					if (highest.getEcpm() >= currentLoader.getEcpm())
					{
						AppLogger.infoWithFlag(logTag, logPrefix + en(""), logFlag);
						AdLoader second = findSecondBestLoader(highest);
						AdLoader current = currentLoader;
						// The runner-up is the second-best chain loader only when it beats
						// currentLoader. Example: highest 6.0, slot 4.0 and second 5.0 gives the
						// second loader; a second at 3.0 gives currentLoader.
						highest.setSecondLoader(second == null || !(second.getEcpm() > currentLoader.getEcpm()) ? current : second);
						if (highest.isBidding() && highest.isClientBidding())
						{
							pendingRefresh = true;
						}
						insertSorted(highest);
					}
					else
					{
						AppLogger.info(logTag, logPrefix + en(""));
						// The slot loader wins, but a chain loader at or above the floor is still
						// used. An unloaded client bidder starts bidding with pauseForLoader as
						// its timeout and becomes rewardLoader, while a loaded non-client bidder
						// is reported and discarded.
						fallbackActive = true;
						if (adConfig.hasFloorPrice() && adConfig.getFloorPrice() != null && highest.getBidEcpm() >= adConfig.getFloorPrice())
						{
							AppLogger.infoWithFlag(logTag, logPrefix + en("")+ adConfig.getFloorPrice(), logFlag);
							traceLog.append(en(""));
							insertLoader(highest, false);
							highest.setSecondLoader(null);
							if (highest.isClientBidding())
							{
								if (!highest.loadSucceeded)
								{
									// Set before bidding starts, so further evaluations return
									// early until pauseForLoader clears it through
									// notifyLoaderReady.
									isShowing = true;
									rewardLoader = highest;
									final AdLoader finalHighest = highest;
									delayHandler.postDelayed(() -> pauseForLoader(finalHighest), timestamp);
									((AdPrioritizedLoader) highest).startBidding();
								}
							}
							else if (highest.loadSucceeded)
							{
								AppLogger.info(logTag, logPrefix + en(""));
								reportLoaderEvent(sourceName, highest);
								discardLoader(highest);
							}
						}
						AdLoader current = currentLoader;
						if (current != null)
						{
							AdState chain = current.getOwnerState();
							if (chain != null)
							{
								traceLog.append(en(""));
								chain.insertLoader(currentLoader, false);
							}
						}
						insertSorted(currentLoader);
					}
				}
				else
				{
					if (canBid)
					{
						AppLogger.infoWithFlag(logTag, logPrefix + en(""), logFlag);
					}
					if (isWaterfallMode && isSlotEmpty)
					{
						AppLogger.infoWithFlag(logTag, logPrefix + en(""), logFlag);
					}
					AdLoader second = findSecondBestLoader(highest);
					// The parent's cached loader becomes the runner-up only when it finished with
					// success and beats the second-best chain loader, or when there is no
					// second-best. Example: a cache at 3.0 against a second at 2.5 picks the
					// cache; at 3.0 each, the second loader is picked.
					highest.setSecondLoader(cacheLoader == null || !cacheLoader.loadFinished
							|| !cacheLoader.loadSucceeded || second != null
							&& !(cacheLoader.getEcpm() > second.getEcpm())
							? second : cacheLoader);
					if (highest.isBidding() && highest.isClientBidding())
					{
						pendingRefresh = true;
					}
					insertSorted(highest);
				}
			}
		}
		else if (handleNoAd())
		{

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		// Bidders get their winner notice here, before delivery.
		scheduleRefresh();
		if (pendingRefresh)
		{
			AppLogger.info(logTag, logPrefix + en(""));
			AdLoader top = getTopLoader();
			if (top == null)
			{
				if (!fallbackActive)
				{
					AppLogger.warn(logTag, logPrefix + en(""));
				}
			}
			else
			{
				top.markUsed();
			}
			// An unloaded client bidder on top is awaited instead of delivered. startDelayedLoad
			// is its timeout, and onLoadResult delivers it if it succeeds first.
			if (top instanceof AdPrioritizedLoader && top.isBidding() && top.isClientBidding() && !top.loadSucceeded)
			{
				AppLogger.infoAtLevel(logTag, logPrefix + en(""), 2);
				showingLoader = top;
				isShowing = true;
				delayHandler.postDelayed(() -> startDelayedLoad(), timestamp);
				((AdPrioritizedLoader) showingLoader).startBidding();
				showingLoader.stats.setBidStartTime(SystemClock.uptimeMillis());

				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020340L)
				{
					System.out.println(tsL2 + "");
				}
				return;
			}
		}
		// A bidding or server-bidding winner gets the slot loader as its fallback through
		// loadFallback before it is marked used.
		final AdLoader adLoader = getNextLoader();
		if (adLoader != null)
		{
			if (adLoader.isBidding() || adLoader.isServerBidding())
			{
				loadFallback(adLoader, currentLoader);
			}
			adLoader.markUsed();
		}
		performLoad();


		final AdLoader nextLoader = adLoader;
		String nextInfo = nextLoader != null ? en("") + nextLoader.getSessionId() + en("") + nextLoader.getPositionId() + en("") + nextLoader.getEcpm() + en("") : "";
		AppLogger.info(logTag, logPrefix + en("") + nextInfo);
		AppLogger.infoWithFlag(logTag, logPrefix + en(""), logFlag);
		handleLoaderReady(adLoader);

		final AdLoader nextLoader2 = getNextLoader();
		String nextInfo2 = nextLoader2 != null ? en("") + nextLoader2.getSessionId() + en("") + nextLoader2.getPositionId() + en("") + nextLoader2.getEcpm() + en("") : "";
		AppLogger.info(logTag, logPrefix + en("") + nextInfo2);
		TaskRunner.post(() -> {
			notifyListenerLoaded();
		});
		isShowing = true;
		if (adConfig != null)
		{
			adConfig.markSourceUsed(sourceName);
		}
		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}


	/**
	 * Called when no chain loader can win. With an empty slot it ends the request through clearAll
	 * and returns true, so the caller stops. Otherwise it turns on fallback, passes currentLoader
	 * to its owner chain and to insertSorted, and returns false, so the caller goes on to deliver
	 * it.
	 */
	private boolean handleNoAd()
	{
		long tsL = System.currentTimeMillis();
		AppLogger.info(logTag, logPrefix + en(""));
		if (isSlotEmpty)
		{
			clearAll();

			boolean tsB = true;
			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020339L)
			{
				System.out.println(tsL2 + "");
			}
			return tsB;
		}
		AppLogger.info(logTag, logPrefix + en("")+ placementId);
		fallbackActive = true;
		AdLoader fallback = currentLoader;
		if (fallback != null)
		{
			AdState chain = fallback.getOwnerState();
			if (chain != null)
			{
				traceLog.append(en(""));
				chain.insertLoader(currentLoader, false);
			}
		}
		insertSorted(currentLoader);

		boolean tsB = false;
		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020339L)
		{
			System.out.println(tsL2 + "");
		}
		return tsB;
	}

	/**
	 * Stores the slot price for evaluateBidding, and delivers at once when it can: not showing,
	 * not in cache mode, all loaders done, and the best ready loader priced at or above a
	 * non-negative price. Example: a price of 1.5 with a best of 2.0 delivers; a price of 2.5 only
	 * logs and keeps the value.
	 */
	private void updateMinPrice(double price)
	{
		long tsL = System.currentTimeMillis();
		minPrice2 = price;
		if (isShowing)
		{
			AppLogger.debug(logTag, logPrefix + en("")+ price + en(""));

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		if (isCacheEnabled)
		{
			AppLogger.debug(logTag, logPrefix + en("")+ price + en(""));

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		if (!isAllReady())
		{
			AppLogger.debug(logTag, logPrefix + en("")+ price + en(""));

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		AdLoader best = findBestReadyLoader();
		if (best != null)
		{
			if (best.getEcpm() >= price && price >= 0)
			{
				AppLogger.debug(logTag, logPrefix + en("")+ price+ en("")+ best.getEcpm()+ en(""));
				insertSorted(best);
				notifyAdLoadedState();
			}
			else
			{
				AppLogger.debug(logTag, logPrefix + en("")+ price+ en("")+ best.getEcpm()+ en(""));
			}
		}
		else
		{
			AppLogger.debug(logTag, logPrefix + en("")+ price + en(""));
		}

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * For a loader that needs a winner notice, the winner is the top loader when its ecpm is at
	 * least the loader's own; otherwise it is the loader itself. Example: a top at 3.0 and a
	 * loader at 2.0 names the top; no top, or a top at 1.0, names the loader.
	 */
	private void notifyBidWinner(AdLoader loader)
	{
		long tsL = System.currentTimeMillis();
		if (loader.needsWinnerNotice())
		{
			AdLoader highest = getTopLoader();
			loader.setWinner(highest == null || !(highest.getEcpm() >= loader.getEcpm()) ? loader : highest);
		}

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Copies the slot's log buffer into traceLog between markers; nothing is added when the slot
	 * or its buffer is null.
	 */
	private void appendLoaderLog(AdLoadManager2 info)
	{
		long tsL = System.currentTimeMillis();
		StringBuffer buffer = info != null ? info.getLogBuffer() : null;
		if (buffer != null)
		{
			traceLog.append(en(""));
			traceLog.append(buffer);
			traceLog.append(en(""));
		}

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Timeout for the awaited showingLoader bid, posted by evaluateWaterfall. It takes the same
	 * steps as pauseForLoader, so any later result of that loader is parked in pendingLoaders by
	 * onLoadResult instead of being delivered.
	 */
	private void startDelayedLoad()
	{
		long tsL = System.currentTimeMillis();
		isPaused = true;
		AppLogger.info(logTag, logPrefix + en(""));
		notifyLoaderReady(showingLoader);

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Delivers the chosen loader. A bidding winner gets the slot loader as fallback, then
	 * performLoad and handleLoaderReady run, reportLoadedAd is posted, isShowing is set and the
	 * source is marked used. The next loader is read again after handleLoaderReady, but only for
	 * logging.
	 */
	private void notifyAdLoadedState()
	{

		long tsL = System.currentTimeMillis();
		String info;
		final AdLoader next = getNextLoader();
		if (next != null)
		{
			if (next.isBidding() || next.isServerBidding())
			{
				loadFallback(next, currentLoader);
			}
			next.markUsed();
			info = en("") + next.getSessionId() + en("") + next.getPositionId() + en("") + next.getEcpm() + en("");
		}
		else
		{
			info = "";
		}
		AppLogger.info(logTag, logPrefix + en("") + info);
		AppLogger.info(logTag, logPrefix + en(""));
		performLoad();

		handleLoaderReady(next);

		final AdLoader next2 = getNextLoader();
		String info2;
		if (next2 != null)
		{
			info2 = en("") + next2.getSessionId() + en("") + next2.getPositionId() + en("") + next2.getEcpm() + en("");
		}
		else
		{
			info2 = "";
		}
		AppLogger.info(logTag, logPrefix + en("") + info2);
		TaskRunner.post(() -> {
			reportLoadedAd();
		});
		isShowing = true;
		if (adConfig != null)
		{
			adConfig.markSourceUsed(sourceName);
		}

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020339L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Takes the slot from update; even a null slot switches on waterfall mode. With a null slot,
	 * currentLoader keeps its previous value while isSlotEmpty becomes true. Evaluation reruns
	 * only if the chain validates or cache mode is on; otherwise a later loader callback triggers
	 * it.
	 */
	private void setSlot(AdLoadManager2 info)
	{
		long tsL = System.currentTimeMillis();
		currentSlot = info;
		isWaterfallMode = true;
		if (info == null)
		{
			isSlotEmpty = true;
		}
		else
		{
			AdLoader winner = info.getBestLoader();
			currentLoader = winner;
			isSlotEmpty = winner == null;
		}
		if (validateChain() || isCacheEnabled)
		{
			if (isBiddingMode)
			{
				refreshAds();
			}
			else
			{
				refreshWaterfallAds();
			}
		}
		else
		{
			AppLogger.info(logTag, logPrefix + en(""));
		}

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Starts at curr, not at headLoader, and tells bidders who won the same way scheduleRefresh
	 * does. It then clears the chain, sets fallbackActive as given, drops pendingRefresh and hands
	 * currentLoader over as the fallback. evaluateWaterfall calls it with the rejected loader as
	 * both the start and the winner.
	 */
	private void updateLoaders(AdLoader curr, AdLoader highest, boolean fallback)
	{
		long tsL = System.currentTimeMillis();
		while (curr != null)
		{
			if (!curr.isBidding())
			{
				curr = curr.next();
				continue;
			}
			if (curr.isClientBidding())
			{
				curr.setWinner(highest);
			}
			else if (curr.loadFinished && curr.loadSucceeded)
			{
				curr.setWinner(highest);
			}
			curr = curr.next();
		}
		clearHead(false);
		fallbackActive = fallback;
		pendingRefresh = false;
		AdLoader current = currentLoader;
		if (current != null)
		{
			AdState chain = current.getOwnerState();
			if (chain != null)
			{
				traceLog.append(en(""));
				chain.insertLoader(currentLoader, false);
			}
			insertSorted(currentLoader);
		}

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020339L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Posted by notifyAdLoadedState. notifyAdReady receives the next loader, which may be null,
	 * before callback.onAdLoaded fires.
	 */
	private void reportLoadedAd()
	{

		long tsL = System.currentTimeMillis();
		String info;
		final AdLoader next = getNextLoader();
		if (adConfig != null && next != null)
		{
			adConfig.appendDebugLog(en("")+ next.getAdSource().getSourceType());
			adConfig.appendDebugLog(en("")+ next.getTag());
			adConfig.appendDebugLog(en("")+ next.getStyleType());
			adConfig.appendDebugLog(en("")+ adConfig.getDebugState());
			adConfig.appendDebugLog(en("")+ next.getPositionId());
		}
		info = next != null ? next.getPositionId() : "";
		AppLogger.info(logTag, logPrefix + en("")+ info+ en(""));
		notifyAdReady(next);
		if (callback != null)
		{
			callback.onAdLoaded();
		}

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Returns true only when each of the first 25 loaders finished without success; any unfinished
	 * or succeeded loader returns false, and an empty chain returns true. When it is true,
	 * onLoaderSelected calls adStrategy.prepareShow.
	 */
	private boolean isWithinScanLimit()
	{

		long tsL = System.currentTimeMillis();
		AdLoader curr = headLoader;
		int count = MAX_SCAN_COUNT;
		while (curr != null && count > 0)
		{
			if (!curr.loadFinished)
			{

				boolean tsB = false;
				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020340L)
				{
					System.out.println(tsL2 + "");
				}
				return tsB;
			}
			if (curr.loadSucceeded)
			{

				boolean tsB = false;
				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020340L)
				{
					System.out.println(tsL2 + "");
				}
				return tsB;
			}
			count--;
			curr = curr.next();
		}

		boolean tsB = true;
		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
		return tsB;
	}

	/**
	 * Queues MSG_LOADER_READY carrying the loader on messageHandler, delayed by timestamp
	 * milliseconds; when it fires, the loader's flag flips to TRUE.
	 */
	private void scheduleLoaderDelay(AdLoader loader)
	{

		long tsL = System.currentTimeMillis();
		Message msg = Message.obtain(messageHandler, MSG_LOADER_READY, loader);
		messageHandler.sendMessageDelayed(msg, timestamp);

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Posted at the end of evaluateWaterfall. It debug-logs the next loader and fires
	 * callback.onAdLoaded.
	 */
	private void notifyListenerLoaded()
	{

		long tsL = System.currentTimeMillis();
		String info;
		final AdLoader next = getNextLoader();
		if (adConfig != null && next != null)
		{
			adConfig.appendDebugLog(en("")+ next.getAdSource().getSourceType());
			adConfig.appendDebugLog(en("")+ next.getTag());
			adConfig.appendDebugLog(en("")+ next.getStyleType());
			adConfig.appendDebugLog(en("")+ adConfig.getDebugState());
			adConfig.appendDebugLog(en("")+ next.getPositionId());
		}
		info = next != null ? next.getPositionId() : "";
		AppLogger.info(logTag, logPrefix + en("")+ info+ en(""));
		if (callback != null)
		{
			callback.onAdLoaded();
		}

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Posted by clearAll when no loader is left; it fires callback.onAdFailed.
	 */
	private void notifyListenerFailed()
	{

		long tsL = System.currentTimeMillis();
		if (adConfig != null)
		{
			adConfig.appendDebugLog(en(""));
		}
		AppLogger.info(logTag, logPrefix + en(""));
		if (callback != null)
		{
			callback.onAdFailed(en(""));
		}
		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}


	/**
	 * Posted by clearAll with the loader found at that moment, so the log names that loader even
	 * if the chain changes later.
	 */
	private void notifyListenerLoadedFor(final AdLoader finalHigh)
	{

		long tsL = System.currentTimeMillis();
		AppLogger.info(logTag, logPrefix + en("")+ finalHigh.getPositionId()+ en(""));
		if (callback != null)
		{
			callback.onAdLoaded();
		}
		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	// ========================= Observer ========================
	@Override
	public void update(Observable observable, Object arg)
	{
		// Observer entry. Only AdSlotInfo events count, and adUnitId is tested against the keys in
		// order, with the first match winning. The branches either rerun evaluation and then
		// performLoad, install a slot after copying its log, post a price update, or only rerun
		// evaluation.
		long tsL = System.currentTimeMillis();
		if (!(arg instanceof AdSlotInfo))
		{

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		AdSlotInfo slotInfo = (AdSlotInfo) arg;
		String eventType = slotInfo.adUnitId;
		if (en("").equals(eventType))
		{
			if (isBiddingMode)
			{
				refreshAds();
			}
			else
			{
				refreshWaterfallAds();
			}
			performLoad();
		}
		else if (en("").equals(eventType))
		{
			appendLoaderLog(slotInfo.loaderInfo);
			setSlot(slotInfo.loaderInfo);
		}
		else if (en("").equals(eventType))
		{
			AppLogger.debug(logTag, logPrefix + en("")+ slotInfo.weight);
			// The price is handled later in a posted task by onPriceUpdated.
			TaskRunner.post(() -> {
				onPriceUpdated(slotInfo);
			});
		}
		else if (en("").equals(eventType))
		{
			AppLogger.debug(logTag, logPrefix + en(""));
			if (isBiddingMode)
			{
				refreshAds();
			}
			else
			{
				refreshWaterfallAds();
			}
		}

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	// ========================= 生命周期 ========================
	@Override
	public void destroy()
	{

		// Destroys the parent too, and removes every pending callback and message from both
		// handlers so no timeout or ready message runs afterward. onLoaderSelected and
		// onLoadResult ignore results once destroyed is set.
		long tsL = System.currentTimeMillis();
		super.destroy();
		if (parentManager != null)
		{
			parentManager.destroy();
		}
		delayHandler.removeCallbacksAndMessages(null);
		messageHandler.removeCallbacksAndMessages(null);

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	// ========================= 业务逻辑实现 ========================
	public boolean isLoaderValid(AdLoader loader)
	{

		// A ready client bid that the floor did not reject counts even before it finishes; any
		// other loader must have finished with success.
		long tsL = System.currentTimeMillis();
		if (loader.isBidding() && loader.isClientBidding() && loader.isBidReady() && !loader.priceRejected)
		{
			boolean tsB = true;
			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020339L)
			{
				System.out.println(tsL2 + "");
			}
			return tsB;
		}
		boolean tsB = loader.loadFinished && loader.loadSucceeded;
		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020339L)
		{
			System.out.println(tsL2 + "");
		}
		return tsB;
	}

	public AdState getParentManager()
	{

		long tsL = System.currentTimeMillis();
		AdState adState = parentManager;

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
		return adState;
	}

	/**
	 * Decides whether to request a show from the ad config. Bidding mode defers to
	 * updateLoadState. Otherwise, with a slot set, waterfall mode is required along with
	 * reportEnabled or a valid slot chain; without a slot, waterfall or cache mode is needed.
	 * While a client bid is pending, it requests only when a result is already out and a next
	 * loader exists, and waits while isExhausted is false. The last check needs cache mode or a
	 * valid chain.
	 */
	@Override
	public void performLoad()
	{
		long tsL = System.currentTimeMillis();
		if (isBiddingMode)
		{
			updateLoadState();

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		if (currentSlot != null)
		{
			if (!isWaterfallMode)
			{
				AppLogger.debugAtLevel(logTag, logPrefix + en(""), 2);

				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020340L)
				{
					System.out.println(tsL2 + "");
				}
				return;
			}
			if (!currentSlot.reportEnabled && !currentSlot.validateChain())
			{
				AppLogger.debugAtLevel(logTag, logPrefix + en(""), 2);

				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020340L)
				{
					System.out.println(tsL2 + "");
				}
				return;
			}
		}
		else
		{
			if (!isWaterfallMode && !isCacheEnabled)
			{
				AppLogger.debugAtLevel(logTag, logPrefix + en(""), 2);

				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020340L)
				{
					System.out.println(tsL2 + "");
				}
				return;
			}
		}
		// Example: pendingRefresh true, isShowing false and isExhausted false returns without a
		// request. Once a timeout has set isExhausted, control passes on to the final check.
		if (pendingRefresh)
		{
			if (isShowing && getNextLoader() != null)
			{
				AppLogger.debugAtLevel(logTag, logPrefix + en(""), 2);
				getAdConfig().requestShow();

				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020340L)
				{
					System.out.println(tsL2 + "");
				}
				return;
			}
			if (!isExhausted)
			{
				AppLogger.debugAtLevel(logTag, logPrefix + en(""), 2);

				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020340L)
				{
					System.out.println(tsL2 + "");
				}
				return;
			}
		}
		if (!isCacheEnabled && !validateChain())
		{
			AppLogger.debugAtLevel(logTag, logPrefix + en(""), 2);

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		AppLogger.debug(logTag, logPrefix + en(""));
		getAdConfig().requestShow();

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Bidding-mode handler for each loader result. A late success is only reported; cache mode
	 * otherwise closes through clearCache; a bid under the floor is marked rejected; an unloaded
	 * client bidder starts bidding with a ready timer. Any other result updates the chain, then
	 * reruns refreshAds once all loaders are done, or calls prepareShow once all have failed.
	 */
	public void onLoaderSelected(AdLoader loader)
	{

		long tsL = System.currentTimeMillis();
		if (destroyed)
		{

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		// Read before any change; TRUE means the delayed ready message has already fired.
		Boolean readyState = loaderFlags.get(loader);
		if (loader.loadSucceeded)
		{
			boolean handled;
			// Because && binds tighter, the middle test reads: neither bidding nor server bidding,
			// or cache mode off. So a success counts as late when it is a client bid whose wait
			// has ended, or a bidding or server-bidding loader in cache mode.
			if (loader.isClientBidding() && Boolean.TRUE.equals(readyState))
			{
				loaderFlags.remove(loader);
				handled = true;
			}
			else if (!loader.isBidding() && !loader.isServerBidding() || !isCacheEnabled)
			{
				handled = false;
			}
			else
			{
				handled = true;
			}
			if (handled)
			{
				AppLogger.warn(logTag, logTag + en("")+ loader.getPositionId());
				traceLog.append(en(""));
				onLoadResult(loader);
				reportLoaderEvent(sourceName, loader);
				if (isShowing)
				{
					if (adConfig != null)
					{
						adConfig.markSourceUsed(sourceName);
					}
				}

				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020340L)
				{
					System.out.println(tsL2 + "");
				}
				return;
			}
		}
		if (isCacheEnabled)
		{
			// A ready client bid that never got a wait entry has its load and bid end times
			// stamped and is reported through ReportManager before the cache path closes.
			if (loader.isClientBidding() && loader.isBidReady() && !loaderFlags.containsKey(loader))
			{
				long uptimeMillis = SystemClock.uptimeMillis();
				loader.getReportData().setLoadEndTime(uptimeMillis);
				if (loader.isClientBidding())
				{
					loader.getReportData().setBidEndTime(uptimeMillis);
				}
				AppLogger.info(logTag, logPrefix + en(""));
				ReportManager.reportEvent(loader.getReportData(), 500, en(""));
			}
			else
			{
				AppLogger.info(logTag, logPrefix + en(""));
			}
			clearCache();

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		// Example: a floor of 2.0 and a bid at 1.5 marks the loader finished, failed and
		// priceRejected, and a ready bid also gets reportBidFailure; the loader then counts as
		// done but is never valid.
		if (adConfig.hasFloorPrice() && loader.isBidding())
		{
			Double threshold = adConfig.getFloorPrice();
			double bidPrice = loader.getEcpm();
			if (bidPrice < threshold)
			{
				loader.loadFinished = true;
				loader.loadSucceeded = false;
				loader.priceRejected = true;
				AppLogger.warn(logTag, en("") + logPrefix + en("")+ loader.getPositionId()+ en("")+ bidPrice+ en("")+ threshold+ en(""));
				if (loader.isBidReady())
				{
					loader.reportBidFailure(515, en(""));
				}
			}
		}
		// A valid chain cancels the pending timeouts and lets the strategy start if it is idle,
		// before this loader is handled further.
		if (validateChain())
		{
			delayHandler.removeCallbacksAndMessages(null);
			adStrategy.startIfIdle();
		}
		// First sighting of an unloaded client bidder: the FALSE entry and the delayed message
		// bound its wait, bidding starts now, and its later result comes back through this method.
		if (!loaderFlags.containsKey(loader) && loader instanceof AdPrioritizedLoader && loader.isBidding() && loader.isClientBidding() && !loader.loadSucceeded && !loader.priceRejected)
		{
			loaderFlags.put(loader, Boolean.FALSE);
			scheduleLoaderDelay(loader);
			AppLogger.debug(logTag, logPrefix + en("")+ loader.getSessionId()+ en("")+ loader.getPositionId()+ en(""));
			((AdPrioritizedLoader) loader).startBidding();
			loader.stats.setBidStartTime(SystemClock.uptimeMillis());

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		AppLogger.debug(logTag, logPrefix + en("") + loader.getSessionId() + en("") + loader.getPositionId() + en(""));
		// From here the loader is settled, so its pending ready message and its flag are dropped.
		messageHandler.removeMessages(MSG_LOADER_READY, loader);
		loaderFlags.remove(loader);
		if (isLoaderValid(loader))
		{
			if (loader.loadSucceeded)
			{
				discardLoader(loader);
				traceLog.append(en(""));
				insertLoader(loader, false);
				reportLoaderEvent(sourceName, loader);
				traceLog.append(en(""));
				insertSorted(loader);
			}
			// The best finished ready loader is attached and, unless a result is already out,
			// passed to insertLoader and insertSorted. refreshAds runs only when the first 25
			// loaders are all done, with fallback on if a best loader exists.
			AdLoader best = findBestReadyLoader();

			if (best != null)
			{
				best.attachManager(this);
				AppLogger.info(logTag, logPrefix + en("")+ best.getPositionId()+ en("")+ best.getEcpm());
				if (!isShowing)
				{
					traceLog.append(en(""));
					insertLoader(best, false);
					insertSorted(best);
				}
			}
			if (isAllReady())
			{
				delayHandler.removeCallbacksAndMessages(null);
				if (best != null)
				{
					fallbackActive = true;
					AppLogger.info(logTag, logPrefix + best.getPositionId() + en("")+ best.getAdSource().getSourceType()+ en(""));
				}
				refreshAds();
			}
			else
			{
				AppLogger.info(logTag, logPrefix + en(""));
			}

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		// An invalid result still triggers evaluation when everything is done and a ready loader
		// exists.
		if (isAllReady() && findBestReadyLoader() != null)
		{
			delayHandler.removeCallbacksAndMessages(null);
			fallbackActive = true;
			refreshAds();

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		// When the first 25 loaders all failed, the timeouts are cancelled and the strategy's
		// prepareShow runs.
		if (isWithinScanLimit())
		{
			delayHandler.removeCallbacksAndMessages(null);
			AppLogger.info(logTag, logPrefix + en(""));
			adStrategy.prepareShow();
		}

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Runs evaluateBidding through TaskRunner.execute with false. The evaluation reads shared
	 * fields, so callers set them before calling this.
	 */
	public void refreshAds()
	{
		long tsL = System.currentTimeMillis();
		TaskRunner.execute(() -> {
			evaluateBidding();
		}, false);

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020339L)
		{
			System.out.println(tsL2 + "");
		}
	}

	public void setParentManager(AdState loader)
	{
		long tsL = System.currentTimeMillis();
		parentManager = loader;

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Waterfall-mode handler for each loader result; notifyLoaderReady and onLoaderSelected also
	 * call it. Cases are checked in order: the awaited showingLoader, rewardLoader, cache mode, a
	 * valid result that puts the highest loader first, and a chain where every loader failed,
	 * which is closed with clearHead(true) and clearCache.
	 */
	public void onLoadResult(final AdLoader loader)
	{
		long tsL = System.currentTimeMillis();
		if (destroyed)
		{

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020339L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		if (showingLoader != null && loader == showingLoader)
		{
			// A result that arrives after the timeout is kept in pendingLoaders, and only when it
			// succeeded.
			if (isPaused)
			{
				AppLogger.infoWithFlag(logTag, logPrefix + en(""), logFlag);
				if (loader.isBidding() && loader.isClientBidding() && loader.loadSucceeded)
				{
					pendingLoaders.add(loader);
				}

				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020339L)
				{
					System.out.println(tsL2 + "");
				}
				return;
			}
			if (loader.isBidding() && loader.isClientBidding())
			{
				delayHandler.removeCallbacksAndMessages(null);
				// A success is delivered at once: the timeout is cancelled, the slot loader
				// becomes its fallback, and notifyAdLoaded is posted.
				if (loader.loadSucceeded)
				{
					discardLoader(loader);
					loadFallback(loader, currentLoader);

					final AdLoader next = getNextLoader();
					String info3 = next != null ? en("") + next.getSessionId() + en("") + next.getPositionId() + en("") + next.getEcpm() + en("") : "";
					AppLogger.info(logTag, logPrefix + en("") + info3);
					AppLogger.infoWithFlag(logTag, logPrefix + en(""), logFlag);
					handleLoaderReady(next);

					final AdLoader next2 = getNextLoader();
					String info5 = next2 != null ? en("") + next2.getSessionId() + en("") + next2.getPositionId() + en("") + next2.getEcpm() + en("") : "";
					AppLogger.info(logTag, logPrefix + en("") + info5);
					TaskRunner.post(() -> {
						notifyAdLoaded();
					});
					isShowing = true;
					if (adConfig != null)
					{
						adConfig.markSourceUsed(sourceName);
					}

					long tsL2 = System.currentTimeMillis() - tsL;
					if (tsL2 > 1753428020340L)
					{
						System.out.println(tsL2 + "");
					}
					return;
				}
				AppLogger.info(logTag, logPrefix + en("")+ showingLoader.getPositionId());
				AppLogger.infoWithFlag(logTag, logPrefix + en("")+ showingLoader.getPositionId(), logFlag);
				// A failure takes the timeout path now. The nested onLoadResult call sees isPaused
				// and returns, and this call then goes on to the checks below.
				isPaused = true;
				notifyLoaderReady(showingLoader);
			}
		}
		// Any result of rewardLoader ends here. On success its timeout is cancelled and the loader
		// reported; on failure the pending pauseForLoader is left in place.
		if (rewardLoader != null && loader == rewardLoader)
		{
			if (loader.loadSucceeded)
			{
				delayHandler.removeCallbacksAndMessages(null);
				reportLoaderEvent(sourceName, loader);
				rewardLoader = null;
				AppLogger.infoWithFlag(logTag, logPrefix + en(""), logFlag);
			}
			else
			{
				AppLogger.infoWithFlag(logTag, logPrefix + en(""), logFlag);
			}

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		if (isCacheEnabled)
		{
			// Unlike onLoaderSelected, the report here requires the loader to be unfinished, and
			// clearCache runs only in waterfall mode.
			if (loader.isClientBidding() && loader.isBidReady() && !loader.loadFinished)
			{
				long uptimeMillis = SystemClock.uptimeMillis();
				loader.getReportData().setLoadEndTime(uptimeMillis);
				if (loader.isClientBidding())
				{
					loader.getReportData().setBidEndTime(uptimeMillis);
				}
				AppLogger.info(logTag, logPrefix + en(""));
				ReportManager.reportEvent(loader.getReportData(), 500, en(""));
			}
			else
			{
				AppLogger.info(logTag, logPrefix + en(""));
			}
			if (isWaterfallMode)
			{
				clearCache();
			}

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		// A valid result passes the highest valid loader to insertLoader and insertSorted. With a
		// valid chain it then cancels timeouts and reruns the waterfall with fallback on if a
		// highest loader exists.
		if (isLoaderValid(loader))
		{
			if (loader.loadSucceeded)
			{
				discardLoader(loader);
			}
			final AdLoader highest = findHighestPriceLoader();
			if (highest != null)
			{
				AppLogger.infoAtLevel(logTag, logPrefix + en("")+ highest.getPositionId()+ en("")+ highest.getEcpm(), 2);
				traceLog.append(en(""));
				insertLoader(highest, false);
				insertSorted(highest);
			}
			if (validateChain())
			{
				delayHandler.removeCallbacksAndMessages(null);
				if (highest != null)
				{
					fallbackActive = true;
				}
				refreshWaterfallAds();
			}
			else
			{
				AppLogger.info(logTag, logPrefix + en(""));
			}

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		// An invalid result still reruns evaluation when the chain is valid and some valid loader
		// exists.
		if (validateChain() && hasValidLoader())
		{
			delayHandler.removeCallbacksAndMessages(null);
			fallbackActive = true;
			refreshWaterfallAds();

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		// Every loader failed, so timeouts are cancelled and the chain is closed.
		if (checkAllLoadersDone())
		{
			delayHandler.removeCallbacksAndMessages(null);
			AppLogger.info(logTag, logPrefix + en(""));
			clearHead(true);
			clearCache();
		}

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Failure callback. It is traced and routed by mode, and bidding mode also sends a winner
	 * notice. performLoad follows unless cache mode is on and no slot has arrived.
	 */
	@Override
	public void onLoaderFailed(AdLoader loader)
	{
		long tsL = System.currentTimeMillis();
		AppLogger.info(logTag, logPrefix + en("")+ loader.getPriority()+ en("")+ loader.getPositionId()+ en(""));
		traceLog.append(en("")).append(loader.getPositionId()).append(en("")).append(loader.getStyleType()).append(en(""));
		if (isBiddingMode)
		{
			onLoaderSelected(loader);
			notifyBidWinner(loader);
		}
		else
		{
			onLoadResult(loader);
		}
		if (!isCacheEnabled || isWaterfallMode)
		{
			performLoad();
		}

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * True when some valid loader with a non-null ecpm exists.
	 */
	public boolean hasValidLoader()
	{
		long tsL = System.currentTimeMillis();

		boolean tsB = findHighestPriceLoader() != null;
		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
		return tsB;
	}

	/**
	 * Resets the loader and processes it again as a new result. In cache mode its floor is set to
	 * 0.0 first, and setStatus(2) is applied after routing.
	 */
	public void onLoaderPriceChanged(AdLoader loader)
	{
		long tsL = System.currentTimeMillis();
		if (isCacheEnabled)
		{
			loader.setEcpmFloor(0.0);
		}
		loader.resetState();
		applyLoaderFlag(loader);
		if (isBiddingMode)
		{
			onLoaderSelected(loader);
		}
		else
		{
			onLoadResult(loader);
		}
		if (isCacheEnabled)
		{
			loader.setStatus(2);
		}

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020339L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Highest non-null ecpm among the first 25 loaders that are valid and also finished with
	 * success, so a ready but unfinished client bid is left out, unlike in findHighestPriceLoader.
	 * Ties keep the earlier loader, and each loader examined uses up one of the 25, whether it
	 * qualifies or not.
	 */
	public AdLoader findBestReadyLoader()
	{

		long tsL = System.currentTimeMillis();
		AdLoader curr = headLoader;
		if (curr == null) { AdLoader adLoader = null;
			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020340L)
			{
				System.out.println(tsL2 + "");
			}
			return adLoader;
		}
		AdLoader best = null;
		int count = MAX_SCAN_COUNT;
		while (curr != null && count > 0)
		{
			if (!isLoaderValid(curr) || !curr.loadFinished || !curr.loadSucceeded)
			{
				count--;
				curr = curr.next();
				continue;
			}
			if (best == null && curr.ecpm != null || curr.ecpm != null && curr.ecpm > best.ecpm)
			{
				best = curr;
			}
			count--;
			curr = curr.next();
		}
		AdLoader adLoader = best;

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020340L)
		{
			System.out.println(tsL2 + "");
		}
		return adLoader;
	}

	/**
	 * Runs evaluateWaterfall through TaskRunner.execute with false.
	 */
	public void refreshWaterfallAds()
	{
		long tsL = System.currentTimeMillis();

		TaskRunner.execute(() -> {
			evaluateWaterfall();
		}, false);

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020339L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Once the strategy allows it, clears pendingLoaders and starts every loader in chain order,
	 * calling resetShow on the ad config after each start. It then posts the strategy's finish
	 * task on delayHandler after timestamp milliseconds; any later
	 * removeCallbacksAndMessages(null) on that handler cancels the task as well.
	 */
	@Override
	public void startLoaders()
	{


		long tsL = System.currentTimeMillis();
		pendingLoaders.clear();
		if (!adStrategy.canProceed())
		{

			long tsL2 = System.currentTimeMillis() - tsL;
			if (tsL2 > 1753428020339L)
			{
				System.out.println(tsL2 + "");
			}
			return;
		}
		AdLoader loader = headLoader;
		AppLogger.info(logTag, logPrefix + en("") + en(isBiddingMode ? "" : ""));
		while (loader != null)
		{
			final String flag = en(loader.isServerBidding() ? "" : loader.isClientBidding() ? "" : loader.isBidding() ? "" : "");
			AppLogger.info(logTag, logPrefix + en("")+ loader.getPriority()+ en("")+ loader.getPositionId()+ en("")+ loader.getAdSource().getSourceType()+ en("")+ flag+ en(""));
			loader.startLoad();
			getAdConfig().resetShow();
			loader = loader.next();
		}
		delayHandler.postDelayed(adStrategy.getFinishTask(), timestamp);
		new AdLoadController.AdStatsHelper(adConfig).clearPendingLoaders();

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020339L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * True when each of the first 25 loaders has finished, or is a client bidder whose wait
	 * already ran out (flag TRUE); an empty chain counts as ready. Example: two finished loaders
	 * and a client bidder with flag FALSE give false until its ready message fires or it finishes.
	 */
	public boolean isAllReady()
	{

		long tsL = System.currentTimeMillis();
		AdLoader curr = headLoader;
		int count = MAX_SCAN_COUNT;
		while (curr != null && count > 0)
		{
			Boolean isReady = loaderFlags.get(curr);
			boolean flag = curr.isClientBidding() && Boolean.TRUE.equals(isReady);
			if (!curr.loadFinished && !flag)
			{

				boolean tsB = false;
				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020339L)
				{
					System.out.println(tsL2 + "");
				}
				return tsB;
			}
			count--;
			curr = curr.next();
		}

		boolean tsB = true;
		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020339L)
		{
			System.out.println(tsL2 + "");
		}
		return tsB;
	}

	/**
	 * Success callback. It is logged, traced and routed by mode, then performLoad runs unless
	 * cache mode is on and no slot has arrived; the handled mark is set last, after routing.
	 */
	@Override
	@SuppressLint("DefaultLocale")
	public void onLoaderLoaded(AdLoader loader)
	{
		long tsL = System.currentTimeMillis();
		if (AppLogger.isLoggingEnabled())
		{
			AppLogger.info(logTag, String.format(en(""), logPrefix, Integer.valueOf(loader.getPriority()), loader.ecpm, loader.getPositionId(), loader.getAdSource().getSourceType()));
		}
		traceLog.append(en("")).append(loader.getPositionId()).append(en("")).append(loader.getStyleType()).append(en(""));
		if (isBiddingMode)
		{
			onLoaderSelected(loader);
		}
		else
		{
			onLoadResult(loader);
		}
		if (!isCacheEnabled || isWaterfallMode)
		{
			performLoad();
		}
		applyLoaderFlag(loader);

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020339L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Returns a loader only while fallbackActive is on. The loader comes from the chain head's
	 * findReadyLoader, or, when the chain is empty and allowPeek is true, from peekLoader(false)
	 * after it is passed to insertSorted; otherwise it returns null.
	 */
	@Override
	public AdLoader acquireLoader(boolean allowPeek)
	{
		long tsL = System.currentTimeMillis();
		if (fallbackActive)
		{
			if (headLoader != null)
			{
				AdLoader adLoader = headLoader.findReadyLoader();

				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020339L)
				{
					System.out.println(tsL2 + "");
				}
				return adLoader;
			}
			else if (allowPeek)
			{
				final AdLoader peeked = peekLoader(false);
				if (peeked != null)
				{
					AppLogger.infoWithFlag(logTag, logPrefix + en("")+ peeked.getPositionId(), logFlag);
					insertSorted(peeked);
					AdLoader adLoader = getNextLoader();

					long tsL2 = System.currentTimeMillis() - tsL;
					if (tsL2 > 1753428020339L)
					{
						System.out.println(tsL2 + "");
					}
					return adLoader;
				}
			}
		}

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020339L)
		{
			System.out.println(tsL2 + "");
		}
		return null;
	}

	/**
	 * Delegates to the strategy's showAd.
	 */
	@Override
	public void clearCache()
	{
		long tsL = System.currentTimeMillis();
		adStrategy.showAd();

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020339L)
		{
			System.out.println(tsL2 + "");
		}
	}


	/**
	 * Sets adStrategy, which several methods use unchecked, and isBiddingMode, which decides every
	 * routing branch between the bidding and waterfall paths.
	 */
	public void setStrategy(AdStrategy strategy)
	{
		long tsL = System.currentTimeMillis();
		adStrategy = strategy;
		isBiddingMode = strategy instanceof AdFeedStrategy || strategy instanceof AdLoadController2;

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020339L)
		{
			System.out.println(tsL2 + "");
		}
	}


	/**
	 * Returns null unless fallbackActive is on and the chain has a head, in which case it returns
	 * the head's findReadyLoader. Because of this, scheduleRefresh does nothing while fallback is
	 * off.
	 */
	public AdLoader getTopLoader()
	{

		long tsL = System.currentTimeMillis();
		if (fallbackActive)
		{
			if (headLoader != null)
			{
				AdLoader adLoader = headLoader.findReadyLoader();

				long tsL2 = System.currentTimeMillis() - tsL;
				if (tsL2 > 1753428020339L)
				{
					System.out.println(tsL2 + "");
				}
				return adLoader;
			}
		}

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020339L)
		{
			System.out.println(tsL2 + "");
		}
		return null;
	}

	/**
	 * Final step for an empty slot. It runs performLoad and handleLoaderReady(null), then posts a
	 * loaded callback if a next loader exists (setting adReady) or a failure callback otherwise,
	 * and marks the result as shown.
	 */
	public void clearAll()
	{
		long tsL = System.currentTimeMillis();
		performLoad();
		handleLoaderReady(null);
		final AdLoader next = getNextLoader();
		if (next != null)
		{
			adReady = true;
			AppLogger.info(logTag, logPrefix + en(""));
			TaskRunner.post(() -> {
				notifyListenerLoadedFor(next);
			});
		}
		else
		{
			AppLogger.info(logTag, logPrefix + en("")+ placementId);
			AppLogger.info(logTag, logPrefix + en(""));
			TaskRunner.post(() -> {
				notifyListenerFailed();
			});
		}
		isShowing = true;
		if (adConfig != null)
		{
			adConfig.markSourceUsed(sourceName);
		}

		long tsL2 = System.currentTimeMillis() - tsL;
		if (tsL2 > 1753428020339L)
		{
			System.out.println(tsL2 + "");
		}
	}

	/**
	 * Called with a chosen bidding or server-bidding loader and the slot's currentLoader, which
	 * may be null, just before that loader is delivered.
	 */
	public abstract void loadFallback(AdLoader loader, AdLoader fallback);
}
