/* Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: the stand-in's ads play no
 * video, so the options are taken and not used. */
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
