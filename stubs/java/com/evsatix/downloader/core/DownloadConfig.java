// Stand-in for the maker's download library (com.evsatix.downloader): a small working downloader written for this app.
package com.evsatix.downloader.core;

/** Engine settings; only the number of parallel downloads is configurable. */
public class DownloadConfig {
    private final int coreNum;

    private DownloadConfig(Builder builder) {
        this.coreNum = builder.coreNum;
    }

    public int getCoreNum() {
        return coreNum;
    }

    public static class Builder {
        private int coreNum = 3;

        public Builder setCoreNum(int coreNum) {
            this.coreNum = coreNum;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
