/*
 * Stand-in for the vivo ad SDK's VideoAdParams: the request for an ad at one position.
 */
package com.vivo.mobilead.video;

import com.vivo.mobilead.model.PositionAdParams;

public class VideoAdParams extends PositionAdParams {

    private VideoAdParams(String positionId) {
        super(positionId);
    }

    public static class Builder {

        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public VideoAdParams build() {
            return new VideoAdParams(positionId);
        }
    }
}
