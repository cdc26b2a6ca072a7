/*
 * Feeds a ViewPager2 from a list of fragment instances that the caller supplies. createFragment
 * returns the stored instance at a position, and the item count is the list size. setFragments
 * replaces the whole list and addFragment appends one fragment. Both return the adapter so calls
 * can be chained.
 */
package com.dalritro.pipi.wallpaper.main.adapter

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import java.util.ArrayList

class ViewPagerFragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val mFragments: MutableList<Fragment> = ArrayList()

    /**
     * This uses the activity's support fragment manager and lifecycle, for a pager hosted directly
     * in an activity.
     */
    constructor(activity: FragmentActivity) :
            this(activity.supportFragmentManager, activity.lifecycle)

    /**
     * This uses the child fragment manager, for a pager nested inside a fragment.
     */
    constructor(mFragment: Fragment) :
            this(mFragment.childFragmentManager, mFragment.lifecycle)

    /**
     * 创建Fragment
     *
     * @param position 索引位置
     * @return fragment
     */
    override fun createFragment(position: Int): Fragment = mFragments[position]

    /**
     * Fragment 的数量
     *
     * @return count
     */
    override fun getItemCount(): Int = mFragments.size


    /**
     * 设置Fragments
     *
     * @param list 集合
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setFragments(list: List<Fragment>): ViewPagerFragmentAdapter {
        // Clearing first makes this a full replacement; the elements are copied, so later changes
        // to the passed list do not reach the adapter.
        mFragments.clear()
        mFragments.addAll(list)
        return this
    }

    /**
     * 添加 Fragment
     *
     * @param fragment 要添加的 Fragment
     */
    fun addFragment(fragment: Fragment): ViewPagerFragmentAdapter {
        // The fragment is appended at the end and becomes the last page; duplicates are not
        // checked.
        mFragments.add(fragment)
        return this
    }
}
