/* Stand-in for the GDT ad SDK (com.qq.e), which no registry serves. */
package com.qq.e.comm.pi;

public interface AdData {
    /** 2 is a video ad. */
    int getAdPatternType();
}
