package cn.droidlover.xdroidmvp.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON to and from objects with one shared Gson. Dates are read and written as
 * "yyyy-MM-dd HH:mm:ss". The internals of Throwable are left out, so errors serialize as their own
 * fields.
 */
public class GsonUtils {
    private static final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getDeclaringClass() == Throwable.class;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    public static String objectToString(Object object) {
        return gson.toJson(object);
    }

    /**
     * Null for a null or empty string.
     */
    public static <T> T getSingleBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
