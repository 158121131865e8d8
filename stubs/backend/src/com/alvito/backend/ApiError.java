package com.alvito.backend;

/**
 * A business failure: the server answers it as HTTP 200 with the ResponseX envelope carrying
 * {@code code} and {@code message} (success false, data null), the way the app's backend does.
 */
public final class ApiError extends RuntimeException {
    /** No token on a call that needs one. */
    public static final String NOT_LOGGED_IN = "99";
    /** A token the server never issued (or one ended by logout). */
    public static final String TOKEN_INVALID = "101002";
    /** A token whose time has run out. */
    public static final String TOKEN_EXPIRED = "101006";
    /** A guest's (traveler session's) call to what needs an account. */
    public static final String GUEST_MODE = "1000000";
    /** An experience session's call to what needs an account. */
    public static final String EXPERIENCE_MODE = "1000001";
    /** Any other refusal (bad argument, wrong password ...). */
    public static final String FAILED = "500";

    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
