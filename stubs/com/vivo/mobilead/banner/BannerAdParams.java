/*
 * Stand-in for the vivo ad SDK's BannerAdParams: the request for an ad at one position.
 */
package com.vivo.mobilead.banner;

import com.vivo.mobilead.model.PositionAdParams;

public class BannerAdParams extends PositionAdParams {

    private BannerAdParams(String positionId) {
        super(positionId);
    }

    public static class Builder {

        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public BannerAdParams build() {
            return new BannerAdParams(positionId);
        }
    }
}
