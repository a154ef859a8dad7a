/*
 * Resolves a named file under filesDir/datastore, for example datastore/settings.pb.
 */
package app.datastore

import android.content.Context
import java.io.File

fun Context.dataStoreFile(fileName: String): File =
    File(applicationContext.filesDir, "datastore/$fileName")
