/*
 * Holds one tip item: a code, an image, a title, a description and three video-related String
 * references.
 */
package com.classic.buddha.ui.ask.model;

import java.io.Serializable;

public class HomeTipsInfo implements Serializable {
    public String tipsCode;
    public String tipsImage;
    public String tipsTitle;
    public String tipsDesc;
    public String tipsVideo;
    public String tipsVideoAudioTrack;
    public String tipsVideoScript;
}
