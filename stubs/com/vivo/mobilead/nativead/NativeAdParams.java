/*
 * Stand-in for the vivo ad SDK's NativeAdParams: the request for an ad at one position.
 */
package com.vivo.mobilead.nativead;

import com.vivo.mobilead.model.PositionAdParams;

public class NativeAdParams extends PositionAdParams {

    private NativeAdParams(String positionId) {
        super(positionId);
    }

    public static class Builder {

        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public NativeAdParams build() {
            return new NativeAdParams(positionId);
        }
    }
}
