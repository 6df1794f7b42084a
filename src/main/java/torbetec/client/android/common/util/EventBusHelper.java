package torbetec.client.android.common.util;

import messaging.bus.core.MessageBus;

/**
 * Every call goes to the single MessageBus.getDefault() instance, so subscribers and posters meet
 * on the same bus.
 */
public class EventBusHelper {
    public static void register(Object subscriber) {
        MessageBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        MessageBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        MessageBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        MessageBus.getDefault().postSticky(event);
    }

    public static void removeStickyEvent(Object event) {
        MessageBus.getDefault().removeStickyEvent(event);
    }

    public static void removeAllStickyEvents(Object event) {
        MessageBus.getDefault().removeAllStickyEvents(event);
    }
}
