/*
 * Base activity that builds its ViewBinding and ViewModel from its own generic type arguments by
 * reflection. onCreate runs in a fixed order: orientation, setContentView with the binding root,
 * initViews, status bar styling, afterViewCreated. A subclass must extend this class directly with
 * concrete VB and VM types, or the ParameterizedType casts fail. It also caches looked-up views
 * and reports window focus gains to AppContextHolder.
 */
package com.dalritro.pipi.wallpaper.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import java.lang.reflect.ParameterizedType
import unnamed.AppContextHolder
import unnamed.StringDecoder

abstract class BaseVBActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    var viewCache = mutableMapOf<Int, View>()

    abstract fun initViews(savedInstanceState: Bundle?)
    open fun afterViewCreated() {}
    open fun clearViewCache() {
        viewCache.clear()
    }

    private var viewModelProvider: ViewModelProvider? = null

    open fun getStatusBarColor(): Int = Color.TRANSPARENT

    open fun isStatusBarLightMode(): Boolean = true

    /**
     * Creates the provider on the first call and reuses it afterwards; it is separate from the
     * provider used by the viewModel property.
     */
    open fun <T : ViewModel> obtainViewModel(clazz: Class<T>): T = if (null != viewModelProvider) {
        viewModelProvider!!.get(clazz)
    } else {
        viewModelProvider = ViewModelProvider(this)
        viewModelProvider!!.get(clazz)
    }

    open fun findCachedView(targetId: Int): View? {
        // Only non-null lookups are cached.
        return viewCache[targetId] ?: findViewById<View>(targetId)?.also {
            viewCache[targetId] = it
        }
    }

    private fun applyStatusBar() {
        BarUtils.setStatusBarColor(this, getStatusBarColor())
        BarUtils.setStatusBarLightMode(this, isStatusBarLightMode())
    }


    val binding: VB by lazy {
        // For class Main : BaseVBActivity<MainBinding, MainVM>(), index 0 is MainBinding and index
        // 1 is MainVM.
        val type = javaClass.genericSuperclass as ParameterizedType
        val aClass = type.actualTypeArguments[0]
        // Looks up a method on the binding class by a decoded name that takes a LayoutInflater,
        // then calls it with this activity's layoutInflater.
        val method = ((aClass as Class<*>).getDeclaredMethod(StringDecoder.decode(""), LayoutInflater::class.java))
        method.invoke(this, layoutInflater) as VB
    }
    val viewModel: VM by lazy {
        val type = javaClass.genericSuperclass as ParameterizedType
        val aClass = type.actualTypeArguments[1]
        // NewInstanceFactory builds VM through its no-argument constructor.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(aClass as Class<VM>)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks portrait on every SDK except O; any exception thrown here is swallowed.
        try {
            if (android.os.Build.VERSION.SDK_INT == (android.os.Build.VERSION_CODES.O)) {
            } else {
                requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        } catch (e: Exception) {
        }
        // The first access to binding happens here, so inflation is done before initViews runs.
        setContentView(binding.root)
        initViews(savedInstanceState)
        applyStatusBar()
        afterViewCreated()
    }



    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus){
            // Called on each focus gain, not just the first.
            AppContextHolder.instance.onWindowFocused(this)
        }
    }
}
