package app.support;

/**
 * Empty abstract base; it contributes only a type.
 */
public abstract class StyleBase {
}
