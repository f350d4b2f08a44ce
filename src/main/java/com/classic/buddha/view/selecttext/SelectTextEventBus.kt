package com.classic.buddha.view.selecttext

import org.greenrobot.eventbus.EventBus

/**
 * A bus of its own for text selection, so chat rows can dismiss each other's selection without
 * touching the app's EventBus. Subscribers take the events with @Subscribe methods.
 */
class SelectTextEventBus private constructor() {
    private val eventBus: EventBus = EventBus.builder()
        .logNoSubscriberMessages(false)
        .sendNoSubscriberEvent(false)
        .build()

    /** Each subscriber with the event type it registered for. */
    private val subscribers = LinkedHashMap<Any, Class<*>>()

    @Synchronized
    fun register(subscriber: Any, eventClass: Class<*>) {
        if (!subscribers.containsKey(subscriber)) {
            eventBus.register(subscriber)
            subscribers[subscriber] = eventClass
        }
    }

    @Synchronized
    fun isRegistered(subscriber: Any): Boolean = subscribers.containsKey(subscriber)

    @Synchronized
    fun unregister(subscriber: Any) {
        if (subscribers.remove(subscriber) != null) {
            eventBus.unregister(subscriber)
        }
    }

    /** Drops every subscriber, for a screen that is closing. */
    @Synchronized
    fun unregister() {
        for (subscriber in subscribers.keys) {
            eventBus.unregister(subscriber)
        }
        subscribers.clear()
    }

    /** Posts the event when some subscriber registered for its type. */
    fun dispatch(event: Any) {
        val wanted = synchronized(this) { subscribers.values.any { it.isInstance(event) } }
        if (wanted) {
            eventBus.post(event)
        }
    }

    companion object {
        @Volatile
        private var instance: SelectTextEventBus? = null

        fun getInstance(): SelectTextEventBus =
            instance ?: synchronized(this) {
                instance ?: SelectTextEventBus().also { instance = it }
            }
    }
}
