package app.exception;

import org.joda.time.o_2;

/**
 * Holds the o_2 value given at construction; no message or cause is set.
 */
public class InstantException extends RuntimeException {

    private final o_2 instant;

    public InstantException(o_2 instant){
        this.instant = instant;
    }

    public o_2 getInstant(){
        return instant;
    }
}
