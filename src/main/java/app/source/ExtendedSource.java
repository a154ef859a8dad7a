/*
 * Extends Source; the nested transformer combines both transformer types and adds get.
 */
package app.source;

public interface ExtendedSource extends Source {
    interface ExtendedTransformer extends ExtendedSource, Source.Transformer {
        Object get();
    }
}
