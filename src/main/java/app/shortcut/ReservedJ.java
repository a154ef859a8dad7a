/*
 * Abstract type that declares no fields, methods or constructors.
 */
package app.shortcut;

public abstract class ReservedJ {
}
