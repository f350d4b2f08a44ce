package com.classic.buddha.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.classic.buddha.global.StringConstant;

import java.util.UUID;

/**
 * A device id built from the Build fields and ANDROID_ID. It is made once and kept under
 * StringConstant.DEVICEID, which the userMark header and the logins read.
 */
public class DeviceIDUtils {

    public static String getUniquePsuedoID(Context context) {
        String saved = SharePreferceUtils.getString(StringConstant.DEVICEID);
        if (!TextUtils.isEmpty(saved)) {
            return saved;
        }
        String devIDShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        String serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(serial)) {
            serial = UUID.randomUUID().toString();
        }
        String id = new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
        SharePreferceUtils.setString(StringConstant.DEVICEID, id);
        return id;
    }
}
