/*
 * Picks a display size for a bitmap that fits inside a 400 by 400 px box, with the narrow side
 * raised to at least 150 px. It re-encodes the bitmap as JPEG at quality 100 and decodes only the
 * bounds, which gives back the bitmap's own width and height, then fits them using integer
 * arithmetic.
 */
package com.classic.buddha.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.classic.buddha.view.ImageSize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 自适应bitmap
 */

public class BitmapUtil {
    //自适应bitmap
    public static ImageSize getImageSize(Bitmap bitmap) {
        // Null or recycled input returns null, so callers must check the result.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        ImageSize imageSize = new ImageSize();

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        byte[] image = output.toByteArray();

        try {
            output.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding only the bounds fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(image, 0, image.length, options);

        int width = options.outWidth;
        int height = options.outHeight;
        int maxWidth = 400;
        int maxHeight = 400;

        // Both quotients are truncated: 800x500 gives 2 > 1, width-led, so 400 x 250; 300x200
        // gives 0 > 0, which is false, so the height-led branch keeps 300 x 200.
        if (width / maxWidth > height / maxHeight) {  //以宽为主
            if (width < maxWidth) {
                imageSize.setWidth(width);
                imageSize.setHeight(height);
            } else {
                imageSize.setWidth(maxWidth);
                int imageHeight = height * maxWidth / width;
                imageSize.setHeight(imageHeight);
            }

            // A thin image such as 1200x100 first becomes 400x33, then height 150 and width
            // 1200*150/100 = 1800, which is capped back to 400.
            if (height < 150) {
                imageSize.setHeight(150);
                int imageWidth = width * 150 / height;
                if (imageWidth > 400) {
                    imageSize.setWidth(400);
                } else {
                    imageSize.setWidth(imageWidth);
                }
            }
        } else {  //以高为主
            if (height < maxHeight) {
                imageSize.setHeight(height);
                imageSize.setWidth(width);
            } else {
                imageSize.setHeight(maxHeight);
                int imageWidth = width * maxHeight / height;
                imageSize.setWidth(imageWidth);
            }

            if (width < 150) {
                imageSize.setWidth(150);
                int imageHeight = height * 150 / width;
                if (imageHeight > 400) {
                    imageSize.setHeight(400);
                } else {
                    imageSize.setHeight(imageHeight);
                }
            }
        }

        return imageSize;
    }
}
