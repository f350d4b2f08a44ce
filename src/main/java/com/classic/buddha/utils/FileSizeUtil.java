package com.classic.buddha.utils;

import java.io.File;

public class FileSizeUtil {

    /**
     * Deletes the file, or the folder with everything in it. A missing file is left alone.
     */
    public static void deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFiles(child);
                }
            }
        }
        file.delete();
    }
}
