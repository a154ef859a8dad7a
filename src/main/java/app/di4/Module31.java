/*
 * Empty abstract class: declares no members and cannot be instantiated.
 */
package app.di4;

public abstract class Module31 {}
