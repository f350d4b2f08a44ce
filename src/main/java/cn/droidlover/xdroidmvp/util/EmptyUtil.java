/*
 * True for a null collection as well as an empty one.
 */
package cn.droidlover.xdroidmvp.util;

import java.util.Collection;

public class EmptyUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
