/*
 * Event wrapper that pairs an optional string code with an original payload of any type, so one
 * class carries many kinds of message.
 */
package com.alvito.maxstore.lib.under.event;

public class GenericsEvent<T> {
    private String code;
    private T originEvent;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getOriginEvent() {
        return originEvent;
    }

    public void setOriginEvent(T originEvent) {
        this.originEvent = originEvent;
    }
}
