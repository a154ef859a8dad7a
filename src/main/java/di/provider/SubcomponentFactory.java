/*
 * Contract for creating a Subcomponent from an arbitrary instance object.
 */
package di.provider;

public interface SubcomponentFactory {
    Subcomponent createSubcomponent(Object instance);
}
