/*
 * Keeps a rotating set of wallpapers in SPUtils storage and applies it as the live wallpaper.
 * Adding an item builds a new WallPaperCache and runs it through the chain setMulticlassWallpaper,
 * then execDownload, then saveSetAndCallback and verifyAndSave, then startVideoWallpaper. Each
 * step runs only if the one before it succeeds. The stored set is replaced only after its files
 * have been downloaded and found on disk. The object also stores the auto-rotation mode and an
 * enabled flag under their own keys.
 */
package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.core.AutoMode
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.home.bean.LocalPathBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import unnamed.DownloadTask
import unnamed.FullScreenAdLifecycle
import unnamed.StringDecoder
import unnamed.WallPaperCache

/**
 * Helper class for setting multiclass wallpapers
 */
object MulticlassWallpaperSetHelper {
    
    private val multiWallpaperKey = StringDecoder.decode("")
    private val multiEnabledKey = StringDecoder.decode("")
    private val autoModeKey = StringDecoder.decode("")
    
    /**
     * Save auto mode setting
     * 
     * @param mode The auto rotation mode
     */
    fun saveAutoMode(mode: AutoMode) {
        // Each mode is stored as an integer from 0 to 3, and getAutoMode maps these integers back
        // to the same modes.
        val value = when (mode) {
            AutoMode.DOUBLE_CLICK -> 0
            AutoMode.ONE_HOUR -> 1
            AutoMode.SIX_HOUR -> 2
            AutoMode.TEN_HOUR -> 3
        }
        SPUtils.getInstance().put(autoModeKey, value)
    }
    
    /**
     * Check if multiclass wallpaper is enabled
     */
    fun isMulticlassEnabled(): Boolean {
        // If the flag has never been written, the feature counts as enabled.
        return SPUtils.getInstance().getBoolean(multiEnabledKey, true)
    }
    
    /**
     * Get saved wallpaper set
     */
    fun getSavedSet(): WallPaperCache? {
        val json = SPUtils.getInstance().getString(multiWallpaperKey)
        // Returns null both when nothing is stored and when the stored JSON fails to parse, so
        // callers cannot tell these cases apart.
        return if (TextUtils.isEmpty(json)) {
            null
        } else {
            try {
                GsonUtils.fromJson(json, WallPaperCache::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
    
    /**
     * Set multiclass wallpaper
     * 
     * @param activity The activity context
     * @param cache The wallpaper cache containing the set
     */
    fun setMulticlassWallpaper(activity: Activity, cache: WallPaperCache) {
        // An empty set returns early, so nothing is downloaded, saved or started.
        if (cache.wallPapers.isEmpty()) {
            return
        }
        
        Tag.log(StringDecoder.decode(""))
        
        // These nested callbacks run only after the download reports 200. They save and verify the
        // set first and only then start the wallpaper, so the service never runs on a set that was
        // not saved.
        val onDownloadComplete = {
            Tag.log(StringDecoder.decode(""))
            val saveAndCallback = {
                Tag.log(StringDecoder.decode(""))
                
                startVideoWallpaper(activity)
            }
            
            saveSetAndCallback(cache, saveAndCallback)
        }
        
        execDownload(activity, cache, onDownloadComplete)
    }
    
    /**
     * Save the wallpaper set
     */
    private fun saveSetAndCallback(cache: WallPaperCache, callback: () -> Unit) {
        // If any file is missing, the callback is skipped and nothing is shown. The wallpaper then
        // does not start, and the previously saved set stays in place.
        if (verifyAndSave(cache)) {
            Tag.log(StringDecoder.decode(""))
            callback()
        }
    }
    
    /**
     * Verify files exist and save to SharedPreferences
     * 
     * @return true if all files exist, false otherwise
     */
    private fun verifyAndSave(cache: WallPaperCache): Boolean {
        var allFilesExist = true
        
        // The loop checks every wallpaper instead of stopping at the first missing file.
        // Wallpapers whose files exist get their localPathBean set even when the check fails
        // overall.
        for (wallpaper in cache.wallPapers) {
            val filePath = WallPaperModuleHelper.getWallpaperFilePath(
                MainApplication.context, 
                wallpaper
            )
            
            val localPathBean = LocalPathBean(filePath)
            val file = File(localPathBean.path)
            
            if (!file.exists()) {
                allFilesExist = false
            } else {
                wallpaper.localPathBean = localPathBean
            }
        }
        
        if (!allFilesExist) {
            return false
        }
        
        // Save to SharedPreferences
        val jsonCache = GsonUtils.toJson(cache)
        // The whole cache, including the local paths just filled in, is written as a single JSON
        // string.
        SPUtils.getInstance().put(multiWallpaperKey, jsonCache)
        
        return true
    }
    
    /**
     * Execute download for wallpapers
     */
    private fun execDownload(activity: Activity, cache: WallPaperCache, onComplete: () -> Unit) {
        // The task reports 200 on success and 500 on failure, which shows a toast; any other code
        // is ignored.
        val downloadTask = DownloadTask(activity, cache.wallPapers) { result ->
            when (result) {
                200 -> onComplete()
                500 -> ToastUtils.showShort(StringDecoder.decode(""))
            }
        }
        downloadTask.start()
    }
    
    /**
     * Start the video wallpaper
     */
    private fun startVideoWallpaper(activity: Activity) {
        // The multiclass mode is switched on in the service before either branch, so both paths
        // use the new set.
        VideoWallpaperService.enableMulticlass()
        
        // When the live wallpaper is already active, it is told to move to the next item instead
        // of reopening the picker.
        if (WallPaperModuleHelper.isLiveWallpaperActive(activity)) {
            VideoWallpaperService.sendNextCommand(activity)
        } else {
            val intent = Intent(StringDecoder.decode(""))
            val wallpaperServiceName = ComponentName(activity, VideoWallpaperService::class.java)
            intent.putExtra(StringDecoder.decode(""), wallpaperServiceName)
            try {
                FullScreenAdLifecycle.requestAd()
                // The picker's result comes back to this activity under request code 50005.
                activity.startActivityForResult(intent, 50005)
            } catch (e: Exception) {
                e.printStackTrace()
                // If the intent cannot be launched, the activity still reports RESULT_OK.
                activity.setResult(Activity.RESULT_OK)
            }
        }
    }
    
    /**
     * Add wallpaper to set
     */
    fun addWallpaperToSet(activity: Activity, wallPaper: WallPaperBean) {
        
        // This is the list from the saved set, or an empty list when nothing is saved or the JSON
        // fails to parse.
        var currentSet = getSavedSet()?.wallPapers
        
        if (currentSet == null) {
            currentSet = ArrayList()
        }
        
        // Check if we've reached the limit
        if (currentSet.size >= 10) {
            MulticlassWallpaperAct.startWithBean(activity, wallPaper)
            return
        }
        
        // Add new wallpaper to set
        currentSet.add(wallPaper)
        
        val newCache = WallPaperCache().apply {
            // The total is set to the last index, so a set that holds 3 items after the add gets a
            // total of 2.
            total = currentSet.size - 1
            wallPapers = currentSet
        }
        
        setMulticlassWallpaper(activity, newCache)
    }
    
    /**
     * Get auto switch mode
     */
    fun getAutoMode(): AutoMode {
        // A missing key reads as 0, and any value outside 1 to 3 falls back to DOUBLE_CLICK.
        return when (SPUtils.getInstance().getInt(autoModeKey, 0)) {
            1 -> AutoMode.ONE_HOUR
            2 -> AutoMode.SIX_HOUR
            3 -> AutoMode.TEN_HOUR
            else -> AutoMode.DOUBLE_CLICK
        }
    }
    
    /**
     * Set multiclass feature enabled state
     */
    fun setMulticlassEnabled(enabled: Boolean) {
        SPUtils.getInstance().put(multiEnabledKey, enabled)
    }
}
