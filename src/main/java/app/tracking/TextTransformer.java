/*
 * Maps one string to another through a single transform call.
 */
package app.tracking;

public interface TextTransformer {
   String transform(String text);
}
