package com.classic.buddha.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * @类名：ClipBoardUtil
 * @描述：剪切板工具类
 */
public class ClipBoardUtil {

    /**
     * 获取剪贴板的内容
     *
     * @return 剪贴板的内容
     */
    public static String paste(Context context) {
        // Returns "" on a missing clipboard, no clip, no items, empty text or any exception, and
        // never null. A null item text also yields "".
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                if (clipboard.hasPrimaryClip()) {
                    if (clipboard.getPrimaryClip().getItemCount() > 0) {
                        CharSequence itemText = clipboard.getPrimaryClip().getItemAt(0).getText();
                        String text = itemText == null ? "" : String.valueOf(itemText);
                        if (!TextUtils.isEmpty(text)) {
                            return text;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 剪贴板清除
     *
     * @param context 上下文
     */
    public static void clear(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                clipboard.setPrimaryClip(clipboard.getPrimaryClip());
                // Replaces the primary clip with an empty plain-text clip. Any exception is
                // printed and ignored.
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
