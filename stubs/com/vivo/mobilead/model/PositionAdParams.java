/*
 * Part of the stand-in for the vivo ad SDK: what the requests for an ad share, its position id.
 */
package com.vivo.mobilead.model;

public class PositionAdParams {

    private final String positionId;

    protected PositionAdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }
}
