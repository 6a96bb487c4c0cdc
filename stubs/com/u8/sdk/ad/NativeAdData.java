/*
 * Stand-in for the U8 host framework's NativeAdData: a loaded native ad as the game sees it.
 */
package com.u8.sdk.ad;

public class NativeAdData {

    private int id;
    private String title;
    private String description;
    private RemoteImageInfo icon;
    private RemoteImageInfo image;
    private int interactionType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public RemoteImageInfo getIcon() {
        return icon;
    }

    public void setIcon(RemoteImageInfo icon) {
        this.icon = icon;
    }

    public RemoteImageInfo getImage() {
        return image;
    }

    public void setImage(RemoteImageInfo image) {
        this.image = image;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }
}
