/*
 * Collects the string values of the resources whose field names contain "define_font_", found by
 * reflection on the app's R$string class. loadFontStrings first locates that class by walking up
 * from the context's package name. collectFontNames then resolves each matching field name to its
 * string through Resources. When no class is found, the result is an empty array.
 */
package text.icons;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public abstract class FontStringLoader {
    /**
     * Order follows getFields. A matching field whose name has no string resource still adds an
     * entry, as an empty string, rather than being skipped.
     */
    private static String[] collectFontNames(final Context context, final Field[] fields) {
        final ArrayList<String> names = new ArrayList<>();
        for (final Field field : fields) {
            if (field.getName().contains("define_font_")) {
                names.add(resolveString(context, field.getName()));
            }
        }
        return names.toArray(new String[names.size()]);
    }

    public static String[] loadFontStrings(final Context context) {
        final Class<?> resources = findResourceClass(context.getPackageName());
        return resources != null ? collectFontNames(context, resources.getFields()) : new String[]{};
    }

    private static String resolveString(final Context context, final String name) {
        final String packageName = context.getPackageName();
        final Resources resources = context.getResources();
        // getIdentifier returns 0 for a name it does not know in this package, which maps to an
        // empty entry.
        final int fontStringId = resources.getIdentifier(name, "string", packageName);
        return (fontStringId == 0) ? "" : context.getString(fontStringId);
    }

    private static Class<?> findResourceClass(final String packageName) {
        // Example: for "a.b.c" it tries a.b.c.R$string, then a.b.R$string, then a.R$string. Once
        // "a" fails it has no dot left, so the package becomes empty and null is returned.
        for (String currentPackage = packageName; ; ) {
            try {
                return Class.forName(currentPackage + ".R$string");
            } catch (final ClassNotFoundException e) {
                if (currentPackage.contains(".")) {
                    // Go one package up if lookup failed!
                    currentPackage = currentPackage.substring(0, currentPackage.lastIndexOf('.'));
                } else {
                    // Return null if all lookup failed!
                    currentPackage = "";
                }
                if (TextUtils.isEmpty(currentPackage)) {
                    return null;
                }
            }
        }
    }
}
