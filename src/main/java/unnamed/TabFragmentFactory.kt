/*
 * Builds the bottom-tab list for the home screen and remembers a one-shot tab choice. getTabs
 * checks its conditions in order, and the first match decides the whole list: logged in with a
 * matching app mode, then logged in with the channel enabled, then logged in, then not logged in.
 * Most fragments come from ARouter routes, with a built-in or empty Fragment as fallback.
 * setSelectedTabClass stores a fragment class name that findSelectedIndex later turns into an
 * index and clears.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.tmbz.R
import com.fingertip.zjbz.nature.page.FingerTipFTFragment
import com.fingertip.zjbz.nature.page.FingerTipWallpaperFragment
import com.dalritro.pipi.wallpaper.home.fragment.InteractFragment
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.mine.MineFragment
import com.dalritro.pipi.wallpaper.nature.NatureAvatarFragment
import com.dalritro.pipi.wallpaper.nature.NatureHomeFragment
import com.dalritro.pipi.wallpaper.nature.NatureMineFragment
import com.dalritro.pipi.wallpaper.theme.ThemeFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment

object TabFragmentFactory {

    /**
     * Fully qualified class name of the tab to open next, matched against fragment.javaClass.name;
     * empty means no pending choice.
     */
    private var selectedTabClass: String = ""

    fun getTabs(): ArrayList<TabItem> {
        val result = ArrayList<TabItem>()
        // This app-mode branch is checked before the channel branch, and either returns early,
        // skipping the tabs built below.
        if (UserSettingsManager.isLoggedIn() && StringDecoder.decode("") == AppContextHolder.getAppMode()) {
            return createNatureTabs()
        }
        if (UserSettingsManager.isLoggedIn() && ChannelConfig.isEnabled()) {
            // If the holder returns no helper this yields an empty list, not the default tabs.
            return getHelperTabs()
        }
        if (UserSettingsManager.isLoggedIn()) {
            result.add(TabItem().apply {
                title = StringDecoder.decode("")
                fragment = createHomeFragment()
                selectedIcon = R.mipmap.wgkjfr
                icon = R.mipmap.wgkjkj
            })
            // The first equal branch wins; if the app mode matches none, no middle tab is added
            // and the list has only the home and mine tabs.
            when (AppContextHolder.getAppMode()) {
                StringDecoder.decode("") -> {
                    result.add(TabItem().apply {
                        title = StringDecoder.decode("")
                        fragment = createRoutedFragment()
                        selectedIcon = R.mipmap.wgkjrj
                        icon = R.mipmap.wgkjw7
                    })
                }
                StringDecoder.decode(""), StringDecoder.decode("") -> {
                    result.add(TabItem().apply {
                        title = StringDecoder.decode("")
                        fragment = createAvatarFragment()
                        selectedIcon = R.mipmap.wgkjrj
                        icon = R.mipmap.wgkjw7
                    })
                }
            }
            result.add(TabItem().apply {
                title = StringDecoder.decode("")
                fragment = createMineFragment()
                selectedIcon = R.mipmap.wgkjuu
                icon = R.mipmap.wgkj2h
            })
        } else {
            // When not logged in, five fixed tabs with directly created fragments are used, with
            // no routing or app-mode checks.
            result.add(TabItem().apply {
                title = StringDecoder.decode("")
                fragment = MainFragment()
                selectedIcon = R.mipmap.hhlz
                icon = R.mipmap.hh4i
            })
            result.add(TabItem().apply {
                title = StringDecoder.decode("")
                fragment = InteractFragment()
                selectedIcon = R.mipmap.hh5f
                icon = R.mipmap.hh9s
            })
            result.add(TabItem().apply {
                title = StringDecoder.decode("")
                fragment = WidgetFragment()
                selectedIcon = R.mipmap.hhuu
                icon = R.mipmap.hh2h
            })
            result.add(TabItem().apply {
                title = StringDecoder.decode("")
                fragment = ThemeFragment()
                selectedIcon = R.mipmap.hhbh
                icon = R.mipmap.hha7
            })
            result.add(TabItem().apply {
                title = StringDecoder.decode("")
                fragment = MineFragment()
                selectedIcon = R.mipmap.hh6i
                icon = R.mipmap.hhmi
            })
        }
        return result
    }

    fun setSelectedTabClass(className: String) {
        this.selectedTabClass = className
    }

    // Consumes the pending selection and returns its tab index, or 0 if no tab matches
    fun findSelectedIndex(tabList: List<TabItem>): Int {
        // Reading then clearing makes the choice one-shot: with "a.B" set and tabs whose fragment
        // classes are a.A and a.B, this returns 1, and a second call returns 0.
        val className = this.selectedTabClass
        this.selectedTabClass = ""
        val index = tabList.indexOfFirst { className == it.fragment?.javaClass?.name }
        return if (index >= 0) index else 0
    }

    private fun createNatureTabs(): ArrayList<TabItem> {
        return arrayListOf<TabItem>().also {
            it.add(TabItem().apply {
                title = StringDecoder.decode("")
                // The checked cast means a non-null route result that is not a Fragment throws
                // ClassCastException, while a null result uses the built-in fragment.
                fragment = (ARouter.getInstance().build(StringDecoder.decode("")).navigation() as Fragment?)
                    ?: FingerTipWallpaperFragment()
                selectedIcon = R.mipmap.wgkjfr
                icon = R.mipmap.wgkjkj
            })
            it.add(TabItem().apply {
                title = StringDecoder.decode("")
                fragment = (ARouter.getInstance().build(StringDecoder.decode("")).navigation() as Fragment?)
                    ?: FingerTipFTFragment()
                selectedIcon = R.mipmap.wgkjrj
                icon = R.mipmap.wgkjw7
            })
            it.add(TabItem().apply {
                title = StringDecoder.decode("")
                // This tab has no dedicated fallback and shows an empty Fragment when the route
                // yields nothing.
                fragment = (ARouter.getInstance().build(StringDecoder.decode("")).navigation() as Fragment?)
                    ?: Fragment()
                selectedIcon = R.mipmap.wgkjuu
                icon = R.mipmap.wgkj2h
            })
        }
    }

    /**
     * The elvis keeps getTabs from returning null when the holder has no helper.
     */
    private fun getHelperTabs(): ArrayList<TabItem> = NatureHelperHolder.getHelper()?.getTabs() ?: arrayListOf()

    /**
     * Only the matching app mode gets a local NatureHomeFragment opened on page 0; every other
     * mode goes through the route.
     */
    private fun createHomeFragment(): Fragment = when (AppContextHolder.getAppMode()) {
        StringDecoder.decode("") -> {
            NatureHomeFragment().withCurrentPage(0)
        }
        else -> {
            val fragment: Any? = ARouter.getInstance().build(StringDecoder.decode("")).navigation()
            // An is-check rather than a cast, so a null or non-Fragment route result becomes a
            // blank Fragment instead of throwing.
            if (fragment is Fragment) fragment else Fragment()
        }
    }

    private fun createRoutedFragment(): Fragment {
        val fragment: Any? = ARouter.getInstance().build(StringDecoder.decode("")).navigation()
        if (fragment is Fragment) return fragment
        return Fragment()
    }

    private fun createAvatarFragment(): Fragment = when (AppContextHolder.getAppMode()) {
        StringDecoder.decode("") -> {
            NatureAvatarFragment()
        }
        else -> {
            val fragment: Any? = ARouter.getInstance().build(StringDecoder.decode("")).navigation()
            if (fragment is Fragment) fragment else Fragment()
        }
    }

    private fun createMineFragment(): Fragment = when (AppContextHolder.getAppMode()) {
        StringDecoder.decode("") -> {
            NatureMineFragment()
        }
        else -> {
            val fragment: Any? = ARouter.getInstance().build(StringDecoder.decode("")).navigation()
            if (fragment is Fragment) fragment else Fragment()
        }
    }
}
