// Stand-in for Tencent GDT's MultiProcessFlag (com.qq.e, served by no registry).
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    public static void setMultiProcess(boolean multiProcess) {
    }
}
