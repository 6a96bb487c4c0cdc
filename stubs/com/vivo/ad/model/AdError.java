/*
 * Stand-in for the vivo ad SDK's AdError: why a splash or native ad was not served.
 */
package com.vivo.ad.model;

public class AdError {

    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return errorMsg;
    }
}
