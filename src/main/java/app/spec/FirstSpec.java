/*
 * Singleton marker that is both a ValidatedSpec and a MandatoryForPurchaseSpec; the private
 * constructor keeps INSTANCE as the only object.
 */
package app.spec;

public final class FirstSpec
        implements ValidatedSpec, MandatoryForPurchaseSpec {
    public static final FirstSpec INSTANCE = new FirstSpec();
    private FirstSpec() {}
}
