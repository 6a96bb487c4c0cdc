/*
 * Stand-in for the vivo ad SDK's SplashAdParams: the request for a splash ad. The stand-in shows
 * the app's title on its splash and answers at once, so the time-out, back link and orientation
 * change nothing.
 */
package com.vivo.mobilead.splash;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.PositionAdParams;

public class SplashAdParams extends PositionAdParams {

    private final String appTitle;

    private SplashAdParams(String positionId, String appTitle) {
        super(positionId);
        this.appTitle = appTitle;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public static class Builder {

        private final String positionId;
        private String appTitle;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setAppTitle(String appTitle) {
            this.appTitle = appTitle;
            return this;
        }

        public Builder setAppDesc(String appDesc) {
            return this;
        }

        public Builder setFetchTimeout(int milliseconds) {
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(positionId, appTitle);
        }
    }
}
