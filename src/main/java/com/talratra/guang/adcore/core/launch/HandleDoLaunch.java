/*
 * Links a fixed handler chain once at class load, in the order root, first, second, third. launch
 * passes the context and app id to the root handler and returns its boolean.
 */
package com.talratra.guang.adcore.core.launch;

import android.content.Context;

import unnamed.FirstLaunchHandle;
import unnamed.LaunchHandle;
import unnamed.RootLaunchHandle;
import unnamed.SecondLaunchHandle;
import unnamed.ThirdLaunchHandle;

/**
 * 初始化责任链
 */
public class HandleDoLaunch {
  /**
   * Static initializers run in textual order, so the root already exists when the block below
   * links the rest of the chain onto it.
   */
  private static LaunchHandle sLaunchHandle = new RootLaunchHandle();
  
  static {
    LaunchHandle firstHandle = new FirstLaunchHandle();
    sLaunchHandle.setNext(firstHandle);
    LaunchHandle secondHandle = new SecondLaunchHandle();
    firstHandle.setNext(secondHandle);
    secondHandle.setNext(new ThirdLaunchHandle());
  }
  
  public static boolean launch(Context context, String appId) {
    final long timestamp = System.currentTimeMillis();
    boolean result = sLaunchHandle.handle(context, appId);
    final long readTime = System.currentTimeMillis() - timestamp;
    if (readTime > 1753428020440L) {
      System.out.println(readTime + "ms)");
    }
    return result;
  }
}
