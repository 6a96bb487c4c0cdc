/*
 * Stand-in for the vivo ad SDK's VivoAdError: why a banner or popup ad was not served.
 */
package com.vivo.mobilead.model;

import com.vivo.ad.model.AdError;

public class VivoAdError extends AdError {

    public VivoAdError(String errorMsg) {
        super(errorMsg);
    }
}
