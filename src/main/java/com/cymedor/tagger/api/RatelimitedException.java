/*
 * Unchecked exception that ApiManager.fetch throws on a 429 response. Because it is unchecked, it
 * can leave the async supplier.
 */
package com.cymedor.tagger.api;

public class RatelimitedException extends RuntimeException {
    public RatelimitedException() {
        super();
    }

    public RatelimitedException(String message) {
        super(message);
    }

    public RatelimitedException(String message, Throwable cause) {
        super(message, cause);
    }

    public RatelimitedException(Throwable cause) {
        super(cause);
    }
}
