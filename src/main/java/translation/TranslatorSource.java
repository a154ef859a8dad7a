/*
 * Persists texts in a private SharedPreferences file and mirrors them in a cache of per-locale
 * maps. apply merges a server response into each locale's stored JSON, commits synchronously and
 * rebuilds the cache, while the change listener updates single locales written elsewhere. All
 * cache access is synchronized on the instance, and translate falls back to the key.
 */
package translation;

import android.content.Context;
import android.content.SharedPreferences;

import app.support.Translator;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlera.core.models.services.TranslationResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the texts fetched from the server on the device, one JSON map a locale tag ("de_DE"), and
 * answers lookups from memory, which follows every change to the stored texts.
 */
public class TranslatorSource implements Translator {
    /**
     * Type token for Map<String, String>, since Gson cannot see generic arguments through erasure.
     */
    private static final Type TEXTS = new TypeToken<Map<String, String>>() { }.getType();

    private final SharedPreferences store;
    private final Gson gson = new Gson();
    /**
     * Keyed by locale tag, which is also the preference key; the values are decoded text maps.
     */
    private final Map<String, Map<String, String>> texts = new HashMap<>();
    // Held here: the store keeps its listeners weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener storeListener =
            (prefs, locale) -> onStoreChanged(locale);

    public TranslatorSource(Context context) {
        this.store = context.getSharedPreferences("translations", Context.MODE_PRIVATE);
        reload();
        // Another instance over the same store (the app's strings have their own) may write texts.
        store.registerOnSharedPreferenceChangeListener(storeListener);
    }

    private synchronized void onStoreChanged(String locale) {
        // Android reports a clear of the whole file with a null key.
        if (locale == null) {
            texts.clear();
            return;
        }
        String json = store.getString(locale, null);
        // A removed key reads back as null and drops its locale; otherwise the stored JSON
        // replaces that locale's map.
        if (json == null) {
            texts.remove(locale);
        } else {
            texts.put(locale, gson.<Map<String, String>>fromJson(json, TEXTS));
        }
    }

    @Override
    public synchronized void clear() {
        store.edit().clear().apply();
        texts.clear();
    }

    @Override
    public synchronized void reload() {
        texts.clear();
        // Every value in the file must be a JSON string, as apply writes it; any other type fails
        // the cast.
        for (Map.Entry<String, ?> locale : store.getAll().entrySet()) {
            texts.put(locale.getKey(), gson.<Map<String, String>>fromJson((String) locale.getValue(), TEXTS));
        }
    }

    @Override
    public synchronized void apply(TranslationResponse response) {
        if (response.getTranslations() == null) {
            return;
        }
        SharedPreferences.Editor editor = store.edit();
        for (Map.Entry<String, Map<String, String>> locale : response.getTranslations().entrySet()) {
            // Cached texts go in first and the response's texts overwrite them key by key, so
            // cached {a:1,b:2} plus {b:3} stores {a:1,b:3}.
            Map<String, String> merged = new HashMap<>();
            if (texts.containsKey(locale.getKey())) {
                merged.putAll(texts.get(locale.getKey()));
            }
            merged.putAll(locale.getValue());
            editor.putString(locale.getKey(), gson.toJson(merged));
        }
        // Synchronous, so reload reads the merged values back.
        editor.commit();
        reload();
    }

    @Override
    public String translate(String key, String locale) {
        String text = translateOrNull(key, locale);
        // For example, translate("cart.title", "fr_FR") with no fr_FR texts returns "cart.title".
        return text != null ? text : key;
    }

    @Override
    public synchronized String translateOrNull(String key, String locale) {
        Map<String, String> localeTexts = texts.get(locale);
        return localeTexts != null ? localeTexts.get(key) : null;
    }
}
