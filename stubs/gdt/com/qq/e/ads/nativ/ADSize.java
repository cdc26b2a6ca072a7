// Stand-in for Tencent GDT's ADSize (com.qq.e, served by no registry): a requested ad size in dp.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
