/*
 * Runs the wallpaper search screen: a keyword from the input box, a guess item or a history chip
 * all go through performSearch, which saves the keyword to stored history and hands it to both
 * result fragments. The two WallpaperList4SearchFragment pages sit in a ViewPager2 tied to a
 * TabLayout. Each fragment reports back through an EventBus SearchResultEvent, and onMessageEvent
 * uses the shared SearchState to pick which tab to show once both have answered. Search guesses
 * come from WallPaperRequester, which has this activity registered as its SearchGuessView, and
 * history is kept as a JSON list in SPUtils.
 */
package com.dalritro.pipi.wallpaper.search

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.SuperFrameLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.search.adapter.SearchGuessListAdapter
import com.dalritro.pipi.wallpaper.search.adapter.SearchHistoryBean
import com.dalritro.pipi.wallpaper.search.adapter.SearchHistoryListAdapter
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessItem
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperListAct
import com.dalritro.pipi.wallpaper.transparent.TransparentActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdContainer
import unnamed.AdPresenter
import unnamed.EventTracker
import unnamed.LazyFactory
import unnamed.SearchGuessView
import unnamed.SearchResultEvent
import unnamed.SearchState
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.WallPaperRequester

class SearchActivity : BaseActivity(), SearchGuessView {

    /**
     * Backs the ViewPager2 in initView; its pages are the fragments handed over in onCreate.
     */
    val pagerAdapter by LazyFactory.create {
        ViewPagerFragmentAdapter(this)
    }

    /**
     * Set in onCreate and used in initData to fetch guesses, so it must be assigned before
     * initData runs.
     */
    private lateinit var presenter: WallPaperRequester
    /**
     * Shows the guess words in a two-column grid; the click handler in initListener reads
     * SearchGuessItem entries from it.
     */
    private val guessAdapter by LazyFactory.create {
        SearchGuessListAdapter()
    }
    /**
     * Holds the stored history entries as chips; filled only by loadSearchHistory, not by
     * saveSearchHistory.
     */
    private val historyAdapter by LazyFactory.create {
        SearchHistoryListAdapter()
    }

    /**
     * Built and attached in initView; it creates one custom tab view per pager page.
     */
    lateinit var tabLayoutMediator: TabLayoutMediator

    /**
     * Index 0 is the source type 0 list and index 1 the source type 1 list, so positions here
     * match pager positions, tab titles and SearchResultEvent.type.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * One title per pager page, read by position in the tab configuration callback, so its size
     * must match the fragment count.
     */
    private val tabTitles = arrayOf(
        StringDecoder.emptyString(""),
        StringDecoder.emptyString("")
    )

    override fun getLayoutId(): Int = R.layout.activity_search

    /**
     * Logs an entry event, subscribes to EventBus for SearchResultEvent, wires the guess requester
     * back to this activity and creates the two result pages with source types 0 and 1.
     */
    override fun onCreate() {
        super.onCreate()
        EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildEvent(
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            StringDecoder.emptyString("")
        ))
        EventBus.getDefault().register(this)
        presenter = WallPaperRequester()
        presenter.setSearchGuessListener(this)

        fragments.add(WallpaperList4SearchFragment().withSourceType(0))
        fragments.add(WallpaperList4SearchFragment().withSourceType(1))
        pagerAdapter.setFragments(fragments)
    }

    /**
     * Starts the guess request, restores saved history into the history list and starts loading
     * the ad.
     */
    override fun initData() {
        super.initData()
        presenter.fetchSearchGuess()
        loadSearchHistory()
        setupFragments()
        loadAd()
    }

    private fun setupFragments() {

    }

    /**
     * Wires every user input on the screen; all of the search paths end in performSearch.
     */
    override fun initListener() {
        super.initListener()
        findViewById<TextView>(R.id.tvSearchCancel).setOnClickListener {
            onBackPressed()
        }
        // Swaps the selected styling between tabs: the indicator view, the text color and the bold
        // weight, matching the look the mediator gives position 0 at creation.
        findViewById<TabLayout>(R.id.tbSearch).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view have none of the inner views to restyle.
                if (tab.customView == null) {
                    return
                }
                tab.customView?.findViewById<TextView>(R.id.tvSelectView)?.visibility = View.VISIBLE
                var selectColor = Color.parseColor(StringDecoder.emptyString(""))
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(selectColor)
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }
                tab.customView?.findViewById<TextView>(R.id.tvSelectView)?.visibility = View.INVISIBLE
                var unSelectColor = Color.parseColor(StringDecoder.emptyString(""))
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(unSelectColor)
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
        // Only the keyboard's search action starts a search; returning false for other actions
        // leaves them to the default handling.
        findViewById<EditText>(R.id.edtSearch).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed so input made only of spaces counts as blank and is stopped by
                    // performSearch.
                    val content = findViewById<EditText>(R.id.edtSearch).text.trim().toString()
                    EventTracker.track(
                        StringDecoder.emptyString(""),
                        EventTracker.buildEvent(
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            content
                        )
                    )
                    performSearch(content)
                    return true
                }
                return false
            }
        })
        // Overwrites the stored history value and hides the history group; the adapter's items are
        // left as they are.
        findViewById<ImageView>(R.id.imgSearchHistoryDelete).setOnClickListener {
            SPUtils.getInstance().put(StringDecoder.emptyString(""), "")
            findViewById<Group>(R.id.groupHistory).visibility = View.GONE
        }
        // Unlocked guesses search directly: type 0 items, or any type once the feature is
        // unlocked. Otherwise type 1 opens TransparentActivity and type 2 opens the touch
        // wallpaper list. A locked item of another type does nothing.
        guessAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as SearchGuessItem
            val type = data.type
            if (type == 0 || UserSettingsManager.isFeatureUnlocked()) {
                val guess = data.guessName
                // A guess with no name is ignored, which also guards the non-null assertion below.
                if (!TextUtils.isEmpty(guess)) {
                    findViewById<EditText>(R.id.edtSearch).setText(guess)
                    // Puts the cursor after the filled-in text.
                    findViewById<EditText>(R.id.edtSearch).setSelection(guess!!.length)
                    EventTracker.track(
                        StringDecoder.emptyString(""),
                        EventTracker.buildEvent(
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            guess
                        )
                    )
                    performSearch(guess)
                }
            } else if (type == 1) {
                startActivity(Intent(this, TransparentActivity::class.java))
            } else if (type == 2) {
                TouchWallpaperListAct.start(this, PageTag.SEARCH)
            }
        }
        // Fills the input with the chosen history entry and searches it again; saveSearchHistory
        // then moves that entry to the front of storage.
        historyAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as SearchHistoryBean
            val name = data.name
            if (!TextUtils.isEmpty(name)) {
                findViewById<EditText>(R.id.edtSearch).setText(name)
                findViewById<EditText>(R.id.edtSearch).setSelection(name.length)
                performSearch(name)
            }
        }

        // Brings back the cursor that performSearch hides after a search.
        findViewById<EditText>(R.id.edtSearch).setOnClickListener {
            findViewById<EditText>(R.id.edtSearch).isCursorVisible = true
        }
        // Clears the input and reopens the keyboard; the text watcher below then hides this clear
        // button because the text is empty.
        findViewById<ImageView>(R.id.imgSearchInputClear).setOnClickListener {
            findViewById<EditText>(R.id.edtSearch).isCursorVisible = true
            findViewById<EditText>(R.id.edtSearch).setText("")
            KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.edtSearch))
        }

        findViewById<EditText>(R.id.edtSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The clear button is shown only while the input holds text.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    findViewById<ImageView>(R.id.imgSearchInputClear).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.imgSearchInputClear).visibility = View.VISIBLE
                }
            }
        })

        findViewById<ImageView>(R.id.imgSetTransparentWallpaper).setOnClickListener {
            startActivity(Intent(this, TransparentActivity::class.java))
        }
    }

    /**
     * Rejects blank text with a toast and stops. Otherwise it shows the transparent-wallpaper card
     * only when the text contains the configured marker and the feature is locked. It then resets
     * the per-search tab results, hides the preview panel, the keyboard and the cursor, saves the
     * keyword and starts the search in every result fragment.
     */
    private fun performSearch(txt: String) {
        if (TextUtils.isEmpty(txt)) {
            ToastUtils.showShort(StringDecoder.emptyString(""))
            return
        }
        UserSettingsManager.openPage(StringDecoder.emptyString(""), context = this)
        if (txt.contains(StringDecoder.emptyString("")) && !UserSettingsManager.isFeatureUnlocked()) {
            findViewById<ConstraintLayout>(R.id.clTransparent).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.clTransparent).visibility = View.GONE
        }
        // Must run before the fragments report back, because onMessageEvent acts only once both
        // tab slots are no longer -1.
        state.reset()
        findViewById<View>(R.id.includeSearchPreView).visibility = View.GONE
        KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.edtSearch))
        findViewById<EditText>(R.id.edtSearch).isCursorVisible = false

        saveSearchHistory(txt)

        // The type check skips any fragment in the list that is not a result list.
        fragments.forEach { fragment ->
            if (fragment is WallpaperList4SearchFragment) {
                fragment.searchKeyword(txt)
            }
        }
    }

    /**
     * Per-search result flags for the two tabs, where -1 means not reported yet, 0 means failed
     * and 1 means succeeded; written by onMessageEvent and reset by performSearch.
     */
    var state = SearchState()

    override fun onStatusChanged(status: Int) {

    }

    /**
     * Sets up both lists, then binds the pager and creates the tabs through the mediator.
     */
    override fun initView() {
        super.initView()
        setupRecyclerViews()
        findViewById<ViewPager2>(R.id.vpSearch).adapter = pagerAdapter
        // With only two pages, a limit of 1 keeps the page that is not showing alive as well.
        findViewById<ViewPager2>(R.id.vpSearch).offscreenPageLimit = 1
        tabLayoutMediator =
            TabLayoutMediator(findViewById<TabLayout>(R.id.tbSearch), findViewById<ViewPager2>(R.id.vpSearch)) { tab, position ->
                val customView = LayoutInflater.from(this).inflate(R.layout.layout_mine_tab_item, null)
                var tip = tabTitles[position]
                customView.findViewById<TextView>(R.id.tvTabItem).text = tip
                customView.tag = position
                // Styles position 0 as selected when the tab is built, matching what onTabSelected
                // would apply.
                if (position == 0) {
                    customView.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                    var selectColor = Color.parseColor(StringDecoder.emptyString(""))
                    customView.findViewById<TextView>(R.id.tvTabItem).setTextColor(selectColor)
                    customView.findViewById<TextView>(R.id.tvTabItem)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    var unSelectColor = Color.parseColor(StringDecoder.emptyString(""))
                    customView.findViewById<TextView>(R.id.tvTabItem).setTextColor(unSelectColor)
                }
                tab.customView = customView
            }
        // Until attach, the TabLayout has no tabs and does not follow the pager.
        tabLayoutMediator.attach()
    }

    private fun setupRecyclerViews() {
        // Two guess items per row, scrolling vertically.
        val guessLayoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rcvGuessList).layoutManager = guessLayoutManager
        findViewById<RecyclerView>(R.id.rcvGuessList).adapter = guessAdapter

        // History chips of different widths flow left to right and wrap onto new rows.
        val historyLayoutManager = FlexboxLayoutManager(this)
        historyLayoutManager.apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        findViewById<RecyclerView>(R.id.rcvSearchHistoryList).layoutManager = historyLayoutManager
        findViewById<RecyclerView>(R.id.rcvSearchHistoryList).adapter = historyAdapter
    }

    private fun loadAd() {
        // Uses ad tag AD_55002, forces it to show and renders it inside the flAd frame.
        val builder = AdPresenter.AdPresenterBuilder(AdTag.AD_55002)
            .withForceShow()
        val adContainer = AdContainer()
        adContainer.bindTo(findViewById<SuperFrameLayout>(R.id.flAd))
        builder.withAdContainer(adContainer)
            .build()
            .loadAd(this)
    }

    private fun loadSearchHistory() {
        // Nothing changes when no history is stored, so the history group keeps its layout
        // visibility.
        val value = SPUtils.getInstance().getString(StringDecoder.emptyString(""))
        if (!TextUtils.isEmpty(value)) {
            findViewById<Group>(R.id.groupHistory).visibility = View.VISIBLE
            // The list type lets Gson rebuild SearchHistoryBean items rather than generic maps.
            val result = GsonUtils.fromJson<List<SearchHistoryBean>>(value, GsonUtils.getListType(SearchHistoryBean::class.java))
            historyAdapter.setList(result.toMutableList())
        }
    }

    // Moves the keyword to the front of the stored history and keeps at most 10 entries.
    private fun saveSearchHistory(key: String) {
        val bean = SearchHistoryBean()
        bean.name = key
        var list: MutableList<SearchHistoryBean>?
        val cache = SPUtils.getInstance().getString(StringDecoder.emptyString(""))
        if (!TextUtils.isEmpty(cache)) {
            list = GsonUtils.fromJson<List<SearchHistoryBean>>(cache, GsonUtils.getListType(SearchHistoryBean::class.java)).toMutableList()

            val position = list.indexOfFirst { it.name == key }
            if (position != -1) {
                list.removeAt(position)
            }
            list.add(0, bean)
            val json = if (list.size > 10) {
                GsonUtils.toJson(list.subList(0, 10))
            } else {
                GsonUtils.toJson(list)
            }
            SPUtils.getInstance().put(StringDecoder.emptyString(""), json)
        } else {
            list = mutableListOf()
            list.add(bean)
            val json = GsonUtils.toJson(list)
            SPUtils.getInstance().put(StringDecoder.emptyString(""), json)
        }
    }

    /**
     * Calling the transition after super.finish applies these animations to the closing activity.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
    }

    /**
     * Ends the EventBus registration made in onCreate so the destroyed activity no longer gets
     * events.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Once both tabs have reported, shows the second tab only if it alone succeeded.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SearchResultEvent) {
        // Type 0 is the first tab's fragment; its outcome is stored as 1 for success and 0 for
        // failure.
        if (event.type == 0) {
            if (event.success) {
                state.setFirstTab(1)
                Tag.sharedTag(StringDecoder.emptyString(""))
            } else {
                state.setFirstTab(0)
                Tag.sharedTag(StringDecoder.emptyString(""))
            }
        }
        if (event.type == 1) {
            if (event.success) {
                state.setSecondTab(1)
                Tag.sharedTag(StringDecoder.emptyString(""))
            } else {
                state.setSecondTab(0)
                Tag.sharedTag(StringDecoder.emptyString(""))
            }
        }

        // Example: first 0 and second 1 opens page 1. Both 1, both 0, or first 1 and second 0
        // keeps page 0. The progress is hidden only after both reports have arrived.
        if(state.getFirstTab()!=-1&&state.getSecondTab()!=-1){
            if(state.getFirstTab()==0 && state.getSecondTab()==1){
                findViewById<ViewPager2>(R.id.vpSearch).setCurrentItem(1,false)
                Tag.sharedTag(StringDecoder.emptyString(""))
            }else{
                findViewById<ViewPager2>(R.id.vpSearch).setCurrentItem(0,false)
                Tag.sharedTag(StringDecoder.emptyString(""))
            }
            UserSettingsManager.hideProgress(this)
        }
    }

    /**
     * Closes the keyboard whenever the screen stops being visible.
     */
    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.edtSearch))
    }

    /**
     * A null result leaves the screen unchanged. Blank tips or placeholder text fall back to the
     * configured defaults, and the guess group is shown only when there is at least one hot word.
     */
    override fun showSearchGuesses(item: SearchGuessParentBean?) {
        if (item != null) {
            val tips = item.tips
            findViewById<TextView>(R.id.tvGuessTitle).text = if (TextUtils.isEmpty(tips)) StringDecoder.emptyString("") else tips
            val placeHolder = item.inputPlaceholder
            findViewById<EditText>(R.id.edtSearch).hint = if (TextUtils.isEmpty(placeHolder)) StringDecoder.emptyString("") else placeHolder

            val configHotWords = item.configHotWords
            if (configHotWords != null && configHotWords.size > 0) {
                findViewById<Group>(R.id.groupGuessList).visibility = View.VISIBLE
                guessAdapter.setList(configHotWords)
            } else {
                findViewById<Group>(R.id.groupGuessList).visibility = View.GONE
            }
        }
    }
}
