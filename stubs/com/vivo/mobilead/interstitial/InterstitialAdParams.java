/*
 * Stand-in for the vivo ad SDK's InterstitialAdParams: the request for an ad at one position.
 */
package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.model.PositionAdParams;

public class InterstitialAdParams extends PositionAdParams {

    private InterstitialAdParams(String positionId) {
        super(positionId);
    }

    public static class Builder {

        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /** The stand-in serves by position id alone. */
        public Builder setGameId(String gameId) {
            return this;
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams(positionId);
        }
    }
}
