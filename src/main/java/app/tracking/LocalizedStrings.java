/*
 * Looks up strings by key, or formats one keyed string with a single argument.
 */
package app.tracking;

public interface LocalizedStrings {
   String getString(String key);

   String formatString(String key, String argument);
}
