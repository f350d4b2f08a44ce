package com.classic.buddha.ui.widget;

/**
 * A video page of a banner: the video URL and the image shown before it plays (logo).
 */
public class BannerVideoModel {
    private String video;
    private String logo;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
