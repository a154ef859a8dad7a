/*
 * Receives one object at a time; EventDispatcher is the implementation here.
 */
package app.events;

public interface EventHandler {

    void handle(Object event);
}
