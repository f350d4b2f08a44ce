package com.classic.buddha.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.classic.buddha.global.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves bitmaps (code images drawn from views) as PNG files in the cache folder for upload.
 */
public class PhotoUtil {

    public static File getImageFileByBitmap(Context context, Bitmap bitmap) {
        return saveBitmap(context.getCacheDir(), "IMG_" + System.currentTimeMillis(), bitmap);
    }

    /**
     * Same as getImageFileByBitmap, with a given file name, so a second call with the same name
     * replaces the file.
     */
    public static File getImageFileByBitmap2(Bitmap bitmap, String name) {
        return saveBitmap(App.getInstance().getCacheDir(), name, bitmap);
    }

    private static File saveBitmap(File dir, String name, Bitmap bitmap) {
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Could not write " + file);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }
}
