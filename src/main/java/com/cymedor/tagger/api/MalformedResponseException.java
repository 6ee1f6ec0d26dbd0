package com.cymedor.tagger.api;

/**
 * Thrown by ApiManager on an unexpected response code or invalid JSON; CachingApiManager logs it.
 */
public class MalformedResponseException extends RuntimeException {
    public MalformedResponseException(String message) {
        super(message);
    }

    public MalformedResponseException(String message, Throwable cause) {
        super(message, cause);
    }
}
