/*
 * Wraps the kotlin.io readBytes; the import alias stops the extension from calling itself.
 */
@file:JvmName("FileExtensionsKt")

package app.view.ext

import java.io.File
import kotlin.io.readBytes as readFileBytes

fun File.readBytes(): ByteArray = readFileBytes()
