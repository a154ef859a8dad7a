package app.exception;

import org.joda.time.LocalTime;

/**
 * Holds the LocalTime value given at construction; no message or cause is set.
 */
public class InstantException extends RuntimeException {

    private final LocalTime instant;

    public InstantException(LocalTime instant){
        this.instant = instant;
    }

    public LocalTime getInstant(){
        return instant;
    }
}
