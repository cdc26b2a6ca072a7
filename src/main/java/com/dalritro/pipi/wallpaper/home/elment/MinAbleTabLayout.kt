/*
 * A TabLayout whose three constructors each call applyTabOverride after the superclass has
 * finished initialising. As a result, every instance gets the overridden field value, whether it
 * is built in code or inflated from XML.
 */
package com.dalritro.pipi.wallpaper.home.elment

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.AttrRes

import com.google.android.material.tabs.TabLayout

import unnamed.StringDecoder

class MinAbleTabLayout : TabLayout {

    constructor(context: Context) : super(context) {
        applyTabOverride()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyTabOverride()
    }

    // Overwrites a private TabLayout field with 10 via reflection
    private fun applyTabOverride() {
        try {
            // Any failure to find or write the field is caught and printed, and the layout then
            // keeps the superclass value.
            val field = TabLayout::class.java.getDeclaredField(StringDecoder.emptyString(""))
            field.isAccessible = true
            field.set(this, 10)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyTabOverride()
    }
}
