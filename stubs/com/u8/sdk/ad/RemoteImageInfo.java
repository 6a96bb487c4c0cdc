/*
 * Stand-in for the U8 host framework's RemoteImageInfo: an image of a native ad, by URL.
 */
package com.u8.sdk.ad;

public class RemoteImageInfo {

    private final String url;

    public RemoteImageInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
