package cn.droidlover.xdroidmvp;

/**
 * Switches shared by the module.
 */
public class XDroidConf {
    /**
     * Debug switch; the permission helpers log their requests when it is set.
     */
    public static boolean DEV = true;
}
