/*
 * An androidx.startup Initializer that registers one ad source with AdPlatformManager. create
 * delegates to initSdk, which hands the InitConfig from createConfig to
 * AdPlatformManager.registerItem and then returns TRUE. Every method times itself with
 * System.currentTimeMillis and prints the elapsed milliseconds only when they pass the fixed
 * threshold. The timing never changes what the method returns.
 */
package com.talratra.guang.adsource.csjsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdPlatformManager;
import unnamed.CsjSdkImpl;
import unnamed.CsjSdkPlugin;
import unnamed.InitConfig;
import unnamed.StringDecoder;

public class CsjInitializer implements Initializer {
  /**
   * Component Initialization
   * @param context
   * @see #initSdk
   * @return Boolean
   */
  @NonNull
  @Override
  public Object create(@NonNull Context context) {
    final long timestamp = System.currentTimeMillis();
    // The result is TRUE whenever registration returns without throwing. An exception from
    // registerItem propagates out of create.
    Boolean result = initSdk(context);
    final long readTime = System.currentTimeMillis() - timestamp;
    if (readTime > 1753428015302L) {
      System.out.println(readTime + "");
    }
    return result;
  }
  private InitConfig createConfig() {
    final long timestamp = System.currentTimeMillis();
    final InitConfig initConfig = new InitConfig();
    initConfig.sdkVersion = StringDecoder.decode("");
    // The config names this source's plugin and implementation classes, source id 30930, and
    // decoded version and extra strings.
    initConfig.pluginClass = CsjSdkPlugin.class;
    initConfig.implClass = CsjSdkImpl.class;
    initConfig.sourceId = 30930;
    initConfig.extra = StringDecoder.decode("");
    final long readTime = System.currentTimeMillis() - timestamp;
    if (readTime > 1753428015302L) {
      System.out.println(readTime + "");
    }
    return initConfig;
  }
  /**
   * Dependencies
   */
  @NonNull
  @Override
  public List<Class<? extends Initializer<?>>> dependencies() {
    final long timestamp = System.currentTimeMillis();
    // The empty list means the startup library has no other initializer to run before this one.
    List<Class<? extends Initializer<?>>> result = Collections.emptyList();
    final long readTime = System.currentTimeMillis() - timestamp;
    if (readTime > 1753428015302L) {
      System.out.println(readTime + "");
    }
    return result;
  }
  /**
   * Init Sdk
   * @param context
   * @return Boolean
   */
  @NonNull
  public Boolean initSdk(@NonNull Context context) {
    final long timestamp = System.currentTimeMillis();
    AdPlatformManager.registerItem(createConfig());
    Boolean result = Boolean.TRUE;
    final long readTime = System.currentTimeMillis() - timestamp;
    if (readTime > 1753428015302L) {
      System.out.println(readTime + "");
    }
    return result;
  }
}
