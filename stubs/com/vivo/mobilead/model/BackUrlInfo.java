/*
 * Stand-in for the vivo ad SDK's BackUrlInfo: the deep link back to the game and its button's word.
 */
package com.vivo.mobilead.model;

public class BackUrlInfo {

    private final String backUrl;
    private final String buttonName;

    public BackUrlInfo(String backUrl, String buttonName) {
        this.backUrl = backUrl;
        this.buttonName = buttonName;
    }
}
