/*
 * Serializable data for one article image: its codes, names, sizes, thumbnail, videos, price and
 * whether it can be purchased. It has no logic.
 */
package com.classic.buddha.ui.words.bean;

import java.io.Serializable;

/**
 * 文章图片信息
 */
public class ArticleImage implements Serializable {
    public String imageCode;
    public String imageName;
    public String imageSize;
    public String imageThumb;
    public String email;
    public String imageOriginalSize;
    public String imageVideos;
    public int imagePrice;
    public int advertPlacement;
    public boolean purchasable;
}
