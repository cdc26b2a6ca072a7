/*
 * Shows six tiles, each opening a media picker for one kind of wallpaper maker, and then starts
 * that maker's screen for every item the user picks. initView styles the tiles and initListener
 * wires their clicks; a click first asks PermissionRequester for access, and only a grant goes on
 * to AdHelper2's image or video selection with the target activity class. The selection comes back
 * through ResultForwarder into handleResult, which wraps each picked LocalMedia in a
 * MakeWallpaperParameters and starts the target activity with it. Views are looked up through a
 * per-activity cache shared by both setup methods.
 */
package com.dalritro.pipi.wallpaper.make

import android.content.Intent
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.PermissionUtils
import com.luck.picture.lib.entity.LocalMedia
import com.pipi.wallpaper.base.DeviceInformation
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.make.chargeo.MakeChargeoActivity
import com.dalritro.pipi.wallpaper.make.landing.MakeLandingActivity
import com.dalritro.pipi.wallpaper.make.magic.MakeMagicActivity
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity
import com.dalritro.pipi.wallpaper.make.util.OnResultCallbackListener
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import com.dalritro.pipi.wallpaper.make.wechat.MakeWeChatActivity

import java.util.ArrayList

import unnamed.AdHelper2
import unnamed.Callback2
import unnamed.EventTracker
import unnamed.PermissionRequester
import unnamed.PictureConfig2
import unnamed.StringDecoder

class MakeSelectorActivity : OnResultCallbackListener<Any>(){

    /**
     * Holds views by resource id so repeated lookups in initView and initListener reuse one
     * findViewById result; it lives as long as the activity unless clearViewCache empties it.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * After this, the next findCachedView call for any id goes back to findViewById and caches
     * again.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    // Looks a view up once and keeps it; views that are not found are not cached
    override fun findCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view == null) {
                return null
            }
            viewCache[resId] = view
        }
        return view
    }

    override fun getLayoutId(): Int = R.layout.activity_make_selector

    override fun onCancel() {}

    /**
     * Each of the six tiles follows the same pattern: a permission request whose grant starts a
     * media selection and whose denial does nothing. Video, Charge and WeChat call selectVideo;
     * Picture, Magic and Landing call selectImage. All of them pass a new ResultForwarder, so
     * every selection ends in handleResult with that tile's target class.
     */
    override fun initListener() {
        findCachedView(R.id.makeVideo)?.setOnClickListener {
            PermissionRequester.requestPermission(this@MakeSelectorActivity, object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    // The target class travels with the request and comes back in the result,
                    // which is how handleResult knows which maker screen to open.
                    AdHelper2.selectVideo(StringDecoder.emptyString(""), this@MakeSelectorActivity, MakeVideoActivity::class.java, ResultForwarder())
                }

                override fun onDenied() {}

            })
        }
        findCachedView(R.id.makePicture)?.setOnClickListener {
            PermissionRequester.requestPermission(this@MakeSelectorActivity, object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    AdHelper2.selectImage(StringDecoder.emptyString(""), this@MakeSelectorActivity, MakePictureActivity::class.java, ResultForwarder())
                }

                override fun onDenied() {}

            })
        }
        findCachedView(R.id.makeCharge)?.setOnClickListener {
            PermissionRequester.requestPermission(this@MakeSelectorActivity, object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    AdHelper2.selectVideo(StringDecoder.emptyString(""), this@MakeSelectorActivity, MakeChargeoActivity::class.java, ResultForwarder())
                }

                override fun onDenied() {}

            })
        }
        findCachedView(R.id.makeWeChat)?.setOnClickListener {
            PermissionRequester.requestPermission(this@MakeSelectorActivity, object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    AdHelper2.selectVideo(StringDecoder.emptyString(""), this@MakeSelectorActivity, MakeWeChatActivity::class.java, ResultForwarder())
                }

                override fun onDenied() {}

            })
        }
        findCachedView(R.id.makeMagic)?.setOnClickListener {
            PermissionRequester.requestPermission(this@MakeSelectorActivity, object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    AdHelper2.selectImage(StringDecoder.emptyString(""), this@MakeSelectorActivity, MakeMagicActivity::class.java, ResultForwarder())
                }

                override fun onDenied() {}

            })
        }
        findCachedView(R.id.makeLanding)?.setOnClickListener {
            PermissionRequester.requestPermission(this@MakeSelectorActivity, object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    AdHelper2.selectImage(StringDecoder.emptyString(""), this@MakeSelectorActivity, MakeLandingActivity::class.java, ResultForwarder())
                }

                override fun onDenied() {}

            })
        }
        // The tracking call runs after finish(), which only schedules the activity to close, so
        // the event is still sent.
        findCachedView(R.id.makeClose)?.setOnClickListener {
            finish()
            EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildParams(StringDecoder.emptyString(""), StringDecoder.emptyString(""), StringDecoder.emptyString(""), StringDecoder.emptyString("")))
        }
    }

    /**
     * Every tile reuses the same inner ids makeIcon and makeName, so the icon and label are found
     * by searching inside the cached tile view rather than the whole layout. A tile missing from
     * the layout is skipped through the null-safe calls.
     */
    override fun initView() {
        findCachedView(R.id.makeVideo)?.background = applicationContext.getDrawable(R.drawable.bg_fffcea04_c12)
        findCachedView(R.id.makeVideo)?.findViewById<ImageView>(R.id.makeIcon)?.setBackgroundResource(R.mipmap.make_video_logo)
        findCachedView(R.id.makeVideo)?.findViewById<TextView>(R.id.makeName)?.text = StringDecoder.emptyString("")

        findCachedView(R.id.makeLanding)?.background = applicationContext.getDrawable(R.drawable.bg_fffdf2ee_c12)
        findCachedView(R.id.makeLanding)?.findViewById<ImageView>(R.id.makeIcon)?.setBackgroundResource(R.mipmap.make_landing_logo)
        findCachedView(R.id.makeLanding)?.findViewById<TextView>(R.id.makeName)?.text = StringDecoder.emptyString("")

        findCachedView(R.id.makeMagic)?.background = applicationContext.getDrawable(R.drawable.bg_fff9edfa_c12)
        findCachedView(R.id.makeMagic)?.findViewById<ImageView>(R.id.makeIcon)?.setBackgroundResource(R.mipmap.make_magic_logo)
        findCachedView(R.id.makeMagic)?.findViewById<TextView>(R.id.makeName)?.text = StringDecoder.emptyString("")

        findCachedView(R.id.makeWeChat)?.background = applicationContext.getDrawable(R.drawable.bg_ffe7ffe5_c12)
        findCachedView(R.id.makeWeChat)?.findViewById<ImageView>(R.id.makeIcon)?.setBackgroundResource(R.mipmap.make_wechat_logo)
        findCachedView(R.id.makeWeChat)?.findViewById<TextView>(R.id.makeName)?.text = StringDecoder.emptyString("")

        findCachedView(R.id.makeCharge)?.background = applicationContext.getDrawable(R.drawable.bg_ffe7f1fe_c12)
        findCachedView(R.id.makeCharge)?.findViewById<ImageView>(R.id.makeIcon)?.setBackgroundResource(R.mipmap.make_charge_logo)
        findCachedView(R.id.makeCharge)?.findViewById<TextView>(R.id.makeName)?.text = StringDecoder.emptyString("")

        findCachedView(R.id.makePicture)?.background = applicationContext.getDrawable(R.drawable.bg_fff7f1e6_c12)
        findCachedView(R.id.makePicture)?.findViewById<ImageView>(R.id.makeIcon)?.setBackgroundResource(R.mipmap.make_picture_logo)
        findCachedView(R.id.makePicture)?.findViewById<TextView>(R.id.makeName)?.text = StringDecoder.emptyString("")
    }

    /**
     * The event fires on every start, including when the user comes back from a maker screen, not
     * only the first time the selector opens.
     */
    override fun onStart() {
        super.onStart()
        EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildParams(StringDecoder.emptyString(""), StringDecoder.emptyString(""), null, StringDecoder.emptyString("")))
    }

    /**
     * An inner class so it can call handleResult on the enclosing activity; it only unpacks the
     * result's request code, target class and media list.
     */
    inner class ResultForwarder : Callback2<AdHelper2.Result> {
        override fun call(result: AdHelper2.Result) {
            this@MakeSelectorActivity.handleResult(result.requestCode, result.resultClass, result.mediaList)
        }
    }


    /**
     * Only the two request codes from PictureConfig2 are handled; any other code is ignored, and
     * an empty media list starts nothing. Both branches build the same parameters, so the picked
     * items behave the same whichever code arrives.
     */
    override fun handleResult(requestCode: Int, targetClass: Class<*>, mediaList: ArrayList<LocalMedia>) {
        if (requestCode == PictureConfig2.getPrimaryRequestCode()) {
            mediaList.forEach {
                val arguments = MakeWallpaperParameters()
                arguments.setId(it.getId().toString())
                arguments.setPath(it.getPath())
                val buildFileName = buildFileName(it.getId(), it.getMimeType())
                arguments.setName(buildFileName)
                arguments.setSize(it.getSize())
                arguments.setMimeType(it.getMimeType())
                // One activity is started per picked item, so picking three items stacks three
                // maker screens, with the last one started on top.
                val intent = Intent(this, targetClass)
                intent.putExtra(StringDecoder.emptyString(""), arguments)
                startActivity(intent)
            }
        } else if (requestCode == PictureConfig2.getSecondaryRequestCode()) {
            mediaList.forEach {
                val arguments = MakeWallpaperParameters()
                arguments.setId(it.getId().toString())
                arguments.setPath(it.getPath())
                val name = buildFileName(it.getId(), it.getMimeType())
                arguments.setName(name)
                arguments.setSize(it.getSize())
                arguments.setMimeType(it.getMimeType())
                val intent = Intent(this, targetClass)
                intent.putExtra(StringDecoder.emptyString(""), arguments)
                startActivity(intent)
            }
        }
    }

    /**
     * Joins the media id, an underscore, the device id, a separator, the current time in
     * milliseconds, another separator and the file extension for the MIME type. For example, id 42
     * gives a name beginning with "42_", and the millisecond timestamp makes two names for the
     * same item differ when built at different times. If MimeTypeMap has no extension for the
     * type, it returns null and StringBuffer appends the text "null".
     */
    private fun buildFileName(id: Long, mimeType: String): String {
        return StringBuffer().append("${id}_").append(DeviceInformation.getDeviceId()).append(StringDecoder.emptyString("")).append(System.currentTimeMillis()).append(StringDecoder.emptyString("")).append(MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)).toString()
    }


}
