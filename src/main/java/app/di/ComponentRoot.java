/*
 * Empty abstract class with no members, state or behavior.
 */
package app.di;

public abstract class ComponentRoot {}
