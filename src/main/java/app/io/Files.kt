package app.io

import java.io.File

/**
 * A file that is already gone counts as removed, so one deleted by someone else does not make the
 * result false.
 */
fun File.deleteRecursively(): Boolean {
    // Every file is attempted; the result is false if any of them could not be removed
    return this.walkBottomUp()
        .fold(true) { result, file ->
            (file.delete() || !file.exists()) && result
        }
}

fun File.nameWithoutExtension(): String = name.substringBeforeLast('.', name)

fun File.resolve(relative: File): File {
    // A rooted path is returned unchanged and this base is ignored.
    if (relative.isRooted)
        return relative

    val baseName = this.toString()

    // When this check holds, the paths are joined without adding a separator.
    if (baseName.isEmpty() || baseName.endsWith(File.separatorChar))
        return File(baseName + relative)

    return File(baseName + File.separatorChar + relative)
}
