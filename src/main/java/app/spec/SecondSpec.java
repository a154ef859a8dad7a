/*
 * Singleton marker implementing only ValidatedSpec; the private constructor leaves INSTANCE as its
 * one object.
 */
package app.spec;

public final class SecondSpec implements ValidatedSpec {
    public static final SecondSpec INSTANCE = new SecondSpec();
    private SecondSpec() {}
}
