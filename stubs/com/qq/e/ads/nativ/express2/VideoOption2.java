/* Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: the stand-in's ads play no
 * video, so the options are taken and not used. */
package com.qq.e.ads.nativ.express2;

public class VideoOption2 {
    /**
     * Only WIFI is defined here, whereas the SDK's policy enum has more values.
     */
    public enum AutoPlayPolicy {
        WIFI
    }

    public static class Builder {
        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption2 build() {
            return new VideoOption2();
        }
    }
}
