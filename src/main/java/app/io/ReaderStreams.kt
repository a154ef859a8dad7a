/*
 * Streams a reader's characters into a writer and counts them; readText collects an entire reader
 * into a string through that copy.
 */
package app.io

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

fun Reader.copyTo(out: Writer, bufferSize: Int = 8192): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)

    // A negative count from read marks end of stream.
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }

    return charsCopied
}

fun Reader.readText(): String {
    val writer = StringWriter()
    copyTo(writer)
    return writer.toString()
}
