/*
 * Shows one author's profile page. initIntentData reads the AuthorBean passed in by start and
 * builds two author fragments behind a pager adapter. initViews then fills in the name and a
 * circular avatar and links the tab strip to the pager with custom tab views. The tab listener
 * restyles tabs as the selection changes. loadWallpaperCount requests the author's counts by name
 * and appends them to the two tab labels. initViews reads the adapter that initIntentData creates,
 * so initIntentData must run first.
 */
package com.dalritro.pipi.wallpaper.author

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import kotlinx.android.synthetic.main.activity_author_user_info.*
import org.json.JSONObject
import unnamed.EventCenter
import com.bumptech.glide.Glide
import unnamed.ImageOptions
import unnamed.RequestSender
import unnamed.StringDecoder

class AuthorUserInfoActivity : BaseActivity() {

    /**
     * Holds exactly the two pages added in initIntentData: index 0 is the AuthorVideoFragment and
     * index 1 the AuthorPictureFragment, which matches the order of tabTitles and of the count
     * labels.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    lateinit var viewPagerAdapter: ViewPagerFragmentAdapter
    lateinit var tabLayoutMediator: TabLayoutMediator

    private var authorBean: AuthorBean? = null

    /**
     * Indexed by tab position inside the mediator lambda, so it needs one entry per fragment in
     * the adapter.
     */
    private val tabTitles = arrayOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    override fun getLayoutId(): Int {
        return R.layout.activity_author_user_info
    }

    override fun loadWallpaperCount() {
        // The whole request is skipped when there is no author or no name, and the tabs then keep
        // their plain titles.
        authorBean?.name?.let {
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode(""), it)
            RequestSender().sendObjectRequest03(
                jsonObject,
                object : EventCenter.JsonResponseCallback {
                    override fun onSuccess(response: JSONObject?) {
                        // The payload arrives as a JSON string inside one field of the response
                        // and is parsed a second time with Gson; a null response leaves the bean
                        // null, so no label changes.
                        val authorWallpaperBean: AuthorWallpaperBean? =
                            response?.let { jsonObject ->
                                GsonUtils.fromJson(
                                    jsonObject.optString(
                                        StringDecoder.decode(
                                            ""
                                        )
                                    ), AuthorWallpaperBean::class.java
                                )
                            }
                        authorWallpaperBean?.let { bean ->
                            this@AuthorUserInfoActivity.runOnUiThread {
                                // Position 0 is the video fragment's tab; for example, a dynamic
                                // count of 12 sets its label to the decoded prefix followed by 12.
                                val dynamicTabItem =
                                    tbMine.getTabAt(0)?.customView?.findViewById<TextView>(R.id.tvTabItem)
                                dynamicTabItem?.text =
                                    StringDecoder.decode(
                                        ""
                                    ) + bean.getDynamicCount()
                                val staticTabItem =
                                    tbMine.getTabAt(1)?.customView?.findViewById<TextView>(R.id.tvTabItem)
                                staticTabItem?.text =
                                    StringDecoder.decode(
                                        ""
                                    ) + bean.getStaticCount()
                            }
                        }
                    }

                    // A failed request leaves the labels exactly as initViews set them.
                    override fun onFailure(response: JSONObject?) {
                    }
                }
            )
        }
    }

    override fun initViews() {
        super.initViews()
        // viewPagerAdapter is lateinit and is assigned only in initIntentData; reading it before
        // that throws.
        vpMine.adapter = viewPagerAdapter
        // With two pages, this keeps both fragments alive, so switching tabs does not recreate
        // them.
        vpMine.offscreenPageLimit = 2

        authorName.text = authorBean?.name
        // An empty string stands in for a null headUrl so that load always receives a non-null
        // String.
        Glide.with(this)
            .load(authorBean?.headUrl ?: "")
            .apply(ImageOptions().circleCrop())
            .into(authorAvatar)

        // 将TabLayout与ViewPager2关联
        tabLayoutMediator =
            TabLayoutMediator(tbMine, vpMine) { tab, position ->
                val tabView = LayoutInflater.from(this).inflate(R.layout.layout_mine_tab_item, null)
                tabView.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]
                tabView.tag = position

                // Position 0 starts in the selected style because ViewPager2 opens on item 0;
                // after that, the listener in initListener must use the same colours and weights
                // to stay consistent.
                when (position) {
                    0 -> {
                        tabView.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                        val colorRight = Color.parseColor(StringDecoder.decode(""))
                        tabView.findViewById<TextView>(R.id.tvTabItem).setTextColor(colorRight)
                        tabView.findViewById<TextView>(R.id.tvTabItem)?.typeface =
                            Typeface.defaultFromStyle(Typeface.BOLD)
                    }

                    else -> {
                        val colorLeft = Color.parseColor(StringDecoder.decode(""))
                        tabView.findViewById<TextView>(R.id.tvTabItem).setTextColor(colorLeft)
                    }
                }

                // The listener looks up tvSelectView and tvTabItem inside this custom view, so
                // every tab must get it here.
                tab.customView = tabView
            }
        // attach creates one tab per adapter page and runs the lambda above for each of them.
        tabLayoutMediator.attach()
    }

    override fun initIntentData() {
        super.initIntentData()
        // The extra is written by start under the same EXTRA_AUTHOR key.
        authorBean = intent.getSerializableExtra(EXTRA_AUTHOR) as AuthorBean
        if (authorBean == null) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }

        // Both fragments receive the author name, or an empty string when it is null.
        fragments.add(
            AuthorVideoFragment(
                authorBean?.name ?: ""
            )
        )
        fragments.add(
            AuthorPictureFragment(
                authorBean?.name ?: ""
            )
        )

        viewPagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun initListener() {
        authorClose.setOnClickListener {
            finish()
        }
        tbMine.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without the custom view are skipped, because the styling needs its child
                // views.
                if (tab.customView == null) return
                tab.customView?.let { view ->
                    view.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                    val colorRight = Color.parseColor(StringDecoder.decode(""))
                    view.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(colorRight)
                    view.findViewById<TextView>(R.id.tvTabItem)?.typeface =
                        Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }

            // Mirrors onTabSelected: it hides the indicator, switches to the other colour and
            // drops bold.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.let { view ->
                    view.findViewById<TextView>(R.id.tvSelectView).visibility = View.INVISIBLE
                    val colorLeft = Color.parseColor(StringDecoder.decode(""))
                    view.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(colorLeft)
                    view.findViewById<TextView>(R.id.tvTabItem)?.typeface =
                        Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    companion object {
        /**
         * JvmField exposes the key to Java callers as a plain static field.
         */
        @JvmField
        val EXTRA_AUTHOR = StringDecoder.decode("")

        /**
         * Passes the author as a Serializable extra, which initIntentData reads back with
         * getSerializableExtra.
         */
        fun start(context: Context, authorBean: AuthorBean) {
            Intent(context, AuthorUserInfoActivity::class.java).apply {
                putExtra(EXTRA_AUTHOR, authorBean)
                context.startActivity(this)
            }
        }
    }

}
