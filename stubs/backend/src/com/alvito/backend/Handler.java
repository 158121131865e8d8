package com.alvito.backend;

/** One endpoint: computes the reply to a request from the request and the store. */
@FunctionalInterface
public interface Handler {
    /**
     * Return a {@link HttpResponse}, or any other object (JsonElement, bean-shaped Map/List, String,
     * Number, Boolean, null) to be sent as {@code data} of a success envelope. Throw {@link ApiError}
     * for a business failure.
     */
    Object handle(Exchange ex) throws Exception;
}
