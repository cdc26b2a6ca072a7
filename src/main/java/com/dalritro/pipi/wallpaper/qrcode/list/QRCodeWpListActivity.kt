/*
 * Shows a two-column grid of QR-code wallpapers loaded page by page from a POST endpoint, and
 * sends tracking events when the screen opens, when a cover is tapped, when scrolling stops and
 * when the user goes back. initViews wires the back button and the list, and afterViewCreated then
 * triggers the first refresh, so the onRefresh block is registered before it is first run. Each
 * load appends its results through addData and records in isLastPage whether the final page has
 * arrived. The scroll listener reads that flag to send an extra event when the user comes to rest
 * at the very end. Tapping a cover opens the detail screen with the tapped bean.
 */
package com.dalritro.pipi.wallpaper.qrcode.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseVBActivity
import com.dalritro.pipi.wallpaper.databinding.ActivityQrcodeWpListBinding
import com.dalritro.pipi.wallpaper.databinding.ItemActivityQrcodeWpListBinding
import com.dalritro.pipi.wallpaper.qrcode.detail.QRCodeWpDetailActivity
import com.dalritro.pipi.wallpaper.qrcode.list.bean.QRCodeWpBean
import unnamed.DpUtils
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.PairsJsonRequestBody
import unnamed.StringDecoder

/**
 * 二维码壁纸列表
 */
class QRCodeWpListActivity : BaseVBActivity<ActivityQrcodeWpListBinding, ViewModel>() {

    companion object {
        /**
         * Sent with each request and compared with the result size. A result of 20 items means
         * more may follow, and 19 or fewer marks the last page.
         */
        private const val PAGE_SIZE: Int = 20

        fun launch(context: Context) {
            context.startActivity(Intent(context, QRCodeWpListActivity::class.java))
        }
    }

    /** 是否已加载到最后一页，由刷新结果写入 */
    private var isLastPage: Boolean = false

    /** 上报埋点事件 */
    private fun sendTrack(
        startUpNameRaw: String,
        startUpFromRaw: String,
        startUpOtherInfo: String = "",
    ) {
        // Every event goes through EventTracker.track, with the name, source and extra info passed
        // as fields of the built event. The extra info is empty unless given.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                startUpNameRaw,
                startUpFromRaw,
                startUpOtherInfo,
            ),
        )
    }

    private fun initList() {
        // Two columns with 8 dp gaps in both directions, converted to pixels for this activity's
        // display.
        binding.listRecyclerView.grid(2).divider {
            orientation = DividerOrientation.VERTICAL
            setDivider(DpUtils.toPx(8, this@QRCodeWpListActivity))
        }.divider {
            orientation = DividerOrientation.HORIZONTAL
            setDivider(DpUtils.toPx(8, this@QRCodeWpListActivity))
        }.setup {
            addType<QRCodeWpBean>(R.layout.item_activity_qrcode_wp_list)
            // Only the cover image reacts to taps. The wallpaper id goes out as extra info before
            // the detail screen is launched.
            onClick(R.id.iv_cover) {
                val wp = getModel<QRCodeWpBean>()
                sendTrack(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    wp.id.toString(),
                )
                QRCodeWpDetailActivity.start(context, wp)
            }

            onBind {
                val wp: QRCodeWpBean = getModel()
                val itemBinding = getBinding<ItemActivityQrcodeWpListBinding>()
                // The preview URL is trimmed so that surrounding whitespace does not reach the
                // loader, and the 8 dp value is passed along with it.
                ImageLoader.load(
                    itemBinding.coverImage,
                    wp.previewImage.trim(),
                    DpUtils.toPx(8, context),
                )
                itemBinding.nameText.text = wp.wallpaperName
            }
        }

        binding.pageLayout.onRefresh {
            scope {
                // The body carries the page layout's current index and PAGE_SIZE together with
                // fixed values, so each call asks for one page.
                val result = Post<List<QRCodeWpBean>>(StringDecoder.decode("")) {
                    body = PairsJsonRequestBody(
                        StringDecoder.decode("") to StringDecoder.decode(""),
                        StringDecoder.decode("") to binding.pageLayout.index,
                        StringDecoder.decode("") to PAGE_SIZE,
                        StringDecoder.decode("") to 11,
                    )
                }.await()
                // The lambda's return value tells the page layout whether more pages exist, and
                // isLastPage is always set to its opposite. With 20 results it returns true and
                // the flag stays false. With 7 results it returns false and the flag becomes true.
                addData(result) {
                    isLastPage = result.size < PAGE_SIZE
                    result.size >= PAGE_SIZE
                }
            }
        }

        binding.listRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sendTrack("", StringDecoder.decode(""))
                    // The cast relies on grid(2) having installed a HoverGridLayoutManager. Any
                    // other layout manager would throw here on the first idle scroll.
                    val manager = binding.listRecyclerView.layoutManager as HoverGridLayoutManager
                    // 停在列表末尾且已无更多数据时额外上报
                    if (manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1 && isLastPage) {
                        sendTrack(StringDecoder.decode(""), StringDecoder.decode(""))
                    }
                }
            }
        })
    }

    override fun afterViewCreated() {
        // Starts the first load once the views exist, using the onRefresh block set up in
        // initList.
        binding.pageLayout.autoRefresh()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        sendTrack("", StringDecoder.decode(""))
        binding.backButton.setOnClickListener { onBackPressed() }
        initList()
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // The event is sent after super has already begun closing the screen.
        sendTrack(StringDecoder.decode(""), StringDecoder.decode(""))
    }
}
