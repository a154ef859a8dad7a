/*
 * Maps a file name to a MIME type by its extension, with a generic binary type as fallback.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific

import android.webkit.MimeTypeMap
import app.tracking.TextTransformer

class MimeTypeResolver: TextTransformer {
    override fun transform(fileName: String): String {
        // Only the part after the last dot counts, so "a.tar.gz" gives "gz", and a name with no
        // dot gives "".
        val extension = fileName.substringAfterLast('.', "")
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
    }
}
