/*
 * Empty abstract class that declares no fields, methods or bindings.
 */
package app.di4;

public abstract class KiloFiveModule {}
