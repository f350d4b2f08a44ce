/*
 * Wraps one private SharedPreferences store, opened lazily from the App instance, with static
 * getters and setters for strings, booleans, ints, floats, longs and Java-serialized objects kept
 * as Base64 text. Every method goes through getInstance(), so the store is opened on first use and
 * the same handle is reused after that. Readers return a fixed default when a key is absent.
 * saveObjToShareBase64 and getObjFromShareBase64 share one rule: an empty string stands for no
 * object. Named accessors further down read and write user profile fields under fixed keys.
 */
package com.classic.buddha.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import com.classic.buddha.global.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharePreferceUtils {

    /**
     * Name of the single preferences file; the one-key object helpers pass it on as their file
     * name.
     */
    private static String FILENAME = "chudictionary";
    /**
     * Cached handle, filled by the first getInstance() call and then shared by every method.
     */
    private static SharedPreferences preferences;

    /**
     * Opens the store in MODE_PRIVATE from App.getInstance(), so the App object must already exist
     * before any method here runs.
     */
    private static SharedPreferences getInstance() {
        if (null == preferences) {
            preferences = App.getInstance().getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static void setString(String key, String value) {

        // The same editor is applied and then committed. apply() returns at once, while commit()
        // blocks until the write finishes and reports success.
        Editor edit = getInstance().edit();
        edit.putString(key, value);
        edit.apply();
        edit.commit();
    }

    public static String getString(String key) {

        // An absent key reads as an empty string, so callers can't tell a missing key from a
        // stored empty value.
        return getInstance().getString(key, "");
    }

    public static String getString(String key, String defValues) {
        return getInstance().getString(key, defValues);
    }


    public static void saveBoolean(String key,
                                   boolean value) {
        Editor edit = getInstance().edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static boolean getBoolean(String key,
                                     boolean defValue) {
        return getInstance().getBoolean(key, defValue);
    }

    public static void saveInt(String key,
                               int value) {
        Editor edit = getInstance().edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static int getInt(String key, int defValue) {
        return getInstance().getInt(key, defValue);
    }

    public static void saveFloat(String key,
                                 float value) {
        Editor edit = getInstance().edit();
        edit.putFloat(key, value);
        edit.apply();
    }

    public static float getFloat(String key) {
        // An absent key reads as 0, and getLong below does the same with 0L.
        return getInstance().getFloat(key, 0);
    }

    public static void saveLong(String key,
                                long value) {
        Editor edit = getInstance().edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public static long getLong(String key) {
        return getInstance().getLong(key, 0L);
    }


    public static <T> boolean saveObjToShareBase64(String key,
                                                   T t) {
        // Delegates with FILENAME as the file name.
        return saveObjToShareBase64(FILENAME, key, t);
    }

    /**
     * Serializes t with ObjectOutputStream and stores the Base64 text under key in the shared
     * store. t must implement Serializable; otherwise writeObject throws NotSerializableException,
     * which is an IOException, so the method returns false. A null t stores an empty string, and
     * getObjFromShareBase64 reads that back as null.
     */
    public static <T> boolean saveObjToShareBase64(String fileName,
                                                   String key,
                                                   T t) {
        try {
            Editor edit = getInstance().edit();
            if (t == null) {
                edit.putString(key, "");
                edit.apply();
                return true;
            }
            // 对象序列化为byte[]
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(baos);
            objectOutputStream.writeObject(t);
            byte[] bytes = baos.toByteArray();
            // byte[]转为Base64字符串
            String encode = new String(Base64.encode(bytes, Base64.DEFAULT));
            edit.putString(key, encode);
            // This branch writes synchronously with commit(), unlike the apply() used for the null
            // case above.
            edit.commit();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }



    /*
     * 获取一个存储的对象
     */

    public static <T> T getObjFromShareBase64(String key) {
        return getObjFromShareBase64(FILENAME, key);
    }

    /**
     * Reverses saveObjToShareBase64 by reading the Base64 text, decoding it and deserializing it.
     * A missing or empty value gives null, and so does any failure inside, such as bad Base64 or a
     * class that can't be found. The cast to T is unchecked, so a type mismatch shows up as a
     * ClassCastException in the caller, outside this catch.
     */
    public static <T> T getObjFromShareBase64(String fileName,
                                              String key) {
        try {
            String string = getInstance().getString(key, "");
            if (string.length() == 0) {
                return null;
            }
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream objectInputStream = new ObjectInputStream(bais);
            T object = (T) objectInputStream.readObject();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用戶Token
     */
    public static String getUserToken(Context context) {
        return getInstance().getString("token", "");
    }


    /**
     * 用户级别
     */
    public static String getUser_level(Context context) {
        // Unlike the other profile getters, this one defaults to "0" rather than to an empty
        // string.
        return getInstance().getString("user_level", "0");
    }

    /**
     * 用戶性別
     */
    public static String getGenders(Context context) {
        return getInstance().getString("gender", "");
    }

    /**
     * Writes the same gender key that getGenders reads, and likewise for each setter/getter pair
     * below.
     */
    public static void setGenders(Context context, String gender) {
        Editor edit = getInstance().edit();
        edit.putString("gender", gender);
        edit.apply();
    }

    /**
     * 用戶生日
     */
    public static String getBirthday(Context context) {
        return getInstance().getString("birthday", "");
    }

    public static void setBirthday(Context context, String birthday) {
        Editor edit = getInstance().edit();
        edit.putString("birthday", birthday);
        edit.apply();
    }

    /**
     * 用戶省
     */
    public static String getProvice(Context context) {
        return getInstance().getString("provice", "");
    }

    public static void setProvice(Context context, String provices) {
        Editor edit = getInstance().edit();
        edit.putString("provice", provices);
        edit.apply();
    }

    /**
     * 用戶市
     */
    public static String getCity(Context context) {
        return getInstance().getString("city", "");
    }

    public static void setCity(Context context, String citys) {
        Editor edit = getInstance().edit();
        edit.putString("city", citys);
        edit.apply();
    }

    /**
     * 用戶区
     */
    public static String getArea(Context context) {
        return getInstance().getString("area", "");
    }

    public static void setArea(Context context, String areas) {
        Editor edit = getInstance().edit();
        edit.putString("area", areas);
        edit.apply();
    }

    //友盟推送
    public static String getUmengPushValue(String umengKey) {

        return getInstance().getString(umengKey, "");
    }

    /**
     * The caller chooses the key, so these values share one key space with every other entry in
     * the store.
     */
    public static void setUmengPushValue(String umengKey, String umengValue) {
        Editor edit = getInstance().edit();
        edit.putString(umengKey, umengValue);
        edit.apply();
    }



    /**
     * 缓存App桌面Icon
     *
     */
    public static String getAppIconCache() {
        // Reads the Appicon key and gives an empty string when it is absent.
        return getInstance().getString("Appicon", "");
    }

}
