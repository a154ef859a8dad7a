/*
 * Kotlin extensions that let a key string translate itself through LocalizedStrings.
 */
package app.support

fun String.translate(): String = LocalizedStrings.translate(this)

fun String.translateOrKey(): String = LocalizedStrings.translateOrKey(this)
