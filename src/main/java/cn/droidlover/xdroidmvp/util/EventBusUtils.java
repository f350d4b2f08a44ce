/*
 * Every method goes through EventBus.getDefault(), so a subscriber registered here receives what
 * sendEvent posts.
 */
package cn.droidlover.xdroidmvp.util;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus (the default EventBus); registering twice is harmless.
 */
public class EventBusUtils {

    public static void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Only subscribers registered on the default bus at posting time receive the event.
     */
    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
