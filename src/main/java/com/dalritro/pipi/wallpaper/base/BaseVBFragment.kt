/*
 * Base fragment that inflates a subclass-supplied ViewBinding in onCreateView, then runs initViews
 * followed by initData once the view exists. Its own ViewModel is found by reflection from the
 * second type argument and created on first access. Helper methods hand out other ViewModels
 * scoped to the fragment or its host activity through providers that are created once and then
 * cached.
 */
package com.dalritro.pipi.wallpaper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 带ViewBinding的基础Fragment抽取类
 */
abstract class BaseVBFragment<VB : ViewBinding, VM : ViewModel> : Fragment(), View.OnClickListener {
    // 缓存ViewModel
    private val viewModelLazy = lazy<VM> {
        // The cast works only when the runtime class directly extends this base with concrete type
        // arguments, and index 1 is VM. NewInstanceFactory needs a public no-argument constructor.
        @Suppress("unchecked_cast")
        val viewModelClass = (this::class.java.genericSuperclass as ParameterizedType)
            .actualTypeArguments[1] as Class<VM>
        // Runs on the first read of viewModel, so that read must come while the fragment is
        // attached to a FragmentManager.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(viewModelClass)
    }

    // ViewModelProvider 缓存
    private var fragmentViewModelProvider: ViewModelProvider? = null
    private var activityViewModelProvider: ViewModelProvider? = null

    /**
     * Assigned in each onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    // 创建View时
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // 初始化ViewBinding
        binding = inflateBinding(layoutInflater, viewGroup)
        return binding.root
    }

    // 绑定View时
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initViews runs before initData, so data code can rely on views already being configured.
        super.onViewCreated(view, savedInstanceState)
        // 初始化视图
        initViews()
        // 初始化数据
        initData()
    }

    /**
     * 初始化视图
     */
    abstract fun initViews()

    /**
     * 初始化数据
     */
    open fun initData() {}

    // 获取ViewModel
    val viewModel: VM get() = viewModelLazy.value

    // 获取 ActivityViewModel
    open fun <T : ViewModel> getActivityViewModel(viewModelClass: Class<T>): T {
        if (activityViewModelProvider == null) {
            // Scoped to the host activity, so callers get the same instance that the activity and
            // its other fragments get.
            activityViewModelProvider = ViewModelProvider(requireActivity())
        }
        return activityViewModelProvider!!.get(viewModelClass)
    }

    // 获取 FragmentViewModel
    open fun <T : ViewModel> getFragmentViewModel(viewModelClass: Class<T>): T {
        if (fragmentViewModelProvider == null) {
            fragmentViewModelProvider = ViewModelProvider(this)
        }
        return fragmentViewModelProvider!!.get(viewModelClass)
    }

    /**
     * 初始化ViewBinding
     */
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun shouldAutoLoad(): Boolean = true

    /**
     * Default does nothing; subclasses override it to handle clicks.
     */
    override fun onClick(view: View?) {}

}
