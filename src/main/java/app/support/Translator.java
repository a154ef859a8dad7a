/*
 * Contract for a translation source that can be cleared, reloaded or fed a response, and that
 * looks keys up by locale.
 */
package app.support;

import com.torlera.core.models.services.TranslationResponse;

public interface Translator {
    void clear();
    void reload();
    void apply(TranslationResponse response);
    String translate(String key, String locale);
    String translateOrNull(String key, String locale);
}
