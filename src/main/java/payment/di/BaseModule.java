/*
 * An empty abstract base with no members or behaviour.
 */
package payment.di;

public abstract class BaseModule {
}
