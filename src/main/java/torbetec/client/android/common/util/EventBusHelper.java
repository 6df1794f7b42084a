package torbetec.client.android.common.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Every call goes to the single EventBus.getDefault() instance, so subscribers and posters meet
 * on the same bus.
 */
public class EventBusHelper {
    /**
     * Sticky events posted while nobody subscribed to their class, oldest first. The bus keeps only
     * the latest sticky event of a class, so the ones before it wait here for registerSticky.
     */
    private static final List<Object> waiting = new ArrayList<Object>();

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /**
     * Registers and delivers the sticky events of the subscriber's classes that nobody has received
     * yet, in the order they were posted.
     */
    public static void registerSticky(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        bus.register(subscriber);
        List<Object> due = new ArrayList<Object>();
        synchronized (waiting) {
            for (Iterator<Object> it = waiting.iterator(); it.hasNext(); ) {
                Object event = it.next();
                if (bus.hasSubscriberForEvent(event.getClass())) {
                    due.add(event);
                    it.remove();
                }
            }
        }
        for (Object event : due) {
            bus.removeStickyEvent(event);
            bus.post(event);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        synchronized (waiting) {
            if (!EventBus.getDefault().hasSubscriberForEvent(event.getClass())) {
                waiting.add(event);
            }
        }
        EventBus.getDefault().postSticky(event);
    }

    public static void removeStickyEvent(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    public static void removeAllStickyEvents(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
        synchronized (waiting) {
            waiting.remove(event);
        }
    }
}
