/*
 * Contract for an object that injects into a SubcomponentFactory.
 */
package di.provider;

public interface Subcomponent {
    void inject(SubcomponentFactory factory);
}
