/*
 * Static factories for GenericsEvent. The one-argument form leaves the code null, and the
 * two-argument form sets both the code and the payload.
 */
package com.alvito.maxstore.lib.under.event;

public class GenericsEventBuilder {
    public static <T> GenericsEvent<T> build(T origin) {
        GenericsEvent<T> event = new GenericsEvent<>();
        event.setOriginEvent(origin);
        return event;
    }

    public static <T> GenericsEvent<T> build(String code, T origin) {
        GenericsEvent<T> event = new GenericsEvent<>();
        event.setCode(code);
        event.setOriginEvent(origin);
        return event;
    }
}
