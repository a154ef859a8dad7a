/*
 * Abstract class with no members, so subclasses inherit nothing from it.
 */
package telvanor;

public abstract class EmptyBase {
}
