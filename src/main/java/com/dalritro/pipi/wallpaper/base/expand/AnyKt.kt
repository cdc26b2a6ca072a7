/*
 * Converts between JSON and Kotlin objects through one shared, lazily built Gson and the GsonUtils
 * helper, and adds small Android helpers for reading dimensions and wiring group clicks.
 */
package com.dalritro.pipi.wallpaper.base.expand

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.json.JSONObject
import unnamed.StringDecoder

/**
 * 获取尺寸
 */
fun Context.getDimenPixelSize(@DimenRes dimenId: Int): Int {
    return resources.getDimensionPixelSize(dimenId)
}

/**
 * 转化为json
 */
fun Any.toJson2(): String {
    return gson.toJson(this)
}

/**
 * 设置Group id 集合的点击事件
 */
fun Group.setGroupClickListener(click: View.OnClickListener) {
    // Each referenced id is looked up from the root view, so the listener reaches views anywhere
    // in that hierarchy.
    referencedIds.forEach { it1 ->
        rootView.findViewById<View>(it1).setOnClickListener(click)
    }
}

/**
 * 字符转化成实体
 */
inline fun <reified T> String.fromJson(): T {
    // The anonymous TypeToken subclass captures the full reified type, so generic targets such as
    // List<Item> keep their element type.
    val type: Type = object : TypeToken<T>() {}.type
    return gson.fromJson(this, type)
}

/**
 * JSONObject转化成List实体
 */
inline fun <reified T> JSONObject.parseList(): ArrayList<T> {
    val json = optString(StringDecoder.decode(""))
    return GsonUtils.fromJson(json, GsonUtils.getListType(T::class.java))
}

/**
 * JSONObject转化成实体
 */
inline fun <reified T> JSONObject.parseObject(): T {
    val json = optString(StringDecoder.decode(""))
    return GsonUtils.fromJson(json, T::class.java)
}

val gson: Gson by lazy { Gson() }
