// Stand-in for Kaltura PlayKit's PKError: the failure a PlayerEvent.Error carries.
package com.kaltura.playkit;

public class PKError {
    public final Throwable exception;

    public PKError(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return String.valueOf(exception);
    }
}
