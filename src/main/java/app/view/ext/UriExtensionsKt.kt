@file:JvmName("UriExtensionsKt")

package app.view.ext

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Create a copy of the file in a readable application location (cache).
 * Returns null if the content resolver gives no cursor for this Uri,
 * or if its display name does not resolve to a file directly inside the cache.
 */
@Suppress("ReturnCount")
fun Uri.copyToCache(context: Context): File? {
    val resolver = context.contentResolver
    val cursor = resolver.query(this, null, null, null, null) ?: return null
    return cursor.use {
        val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        it.moveToFirst()
        val name = it.getString(nameIndex)
        // Only the last path segment of the display name is kept.
        val file = File(context.cacheDir, File(name).name)
        // Rejects names that resolve outside the cache directory itself, such as "..".
        if (file.canonicalFile.parentFile != context.cacheDir.canonicalFile) return null
        // A null stream leaves the file unwritten, but it is still returned.
        resolver.openInputStream(this@copyToCache)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }
}
