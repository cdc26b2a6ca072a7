// Stand-in for Tencent GDT's AdData (com.qq.e, served by no registry): a loaded ad's price data.
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
