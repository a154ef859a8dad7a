/*
 * Encoder that also reports which CacheStrategy it applies for given Options.
 */
package app.options;

public interface EncoderProvider extends Encoder {
    CacheStrategy getEncodeStrategy(Options arg1);
}
