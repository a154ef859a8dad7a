/*
 * Turns text split by a marker regex into HTML. Every odd-numbered part is wrapped in an anchor
 * tag that uses the next URL from a list.
 */
@file:JvmName("LinkFormatter")

package app.ui

private val boldRegex = "\\*\\*".toRegex()

/**
 * Turns every text part enclosed by `**` markers into a link to [url].
 */
fun String.linkify(url: String): String {
    return linkifyWithRegex(url, boldRegex)
}

fun String.linkifyWithRegex(url: String, regex: Regex): String {
    // One URL is made for every pair of parts. For example, "a **b** c" splits into 3 parts, and 3
    // / 2 gives 1 URL for its single odd part.
    return linkifyUrls(List(split(regex).size / 2) { url }, regex)
}

fun String.linkifyUrls(urls: List<String>, regex: Regex = boldRegex): String {
    val endsUsedLinksUrls = urls.toMutableList()
    return split(regex)
        .foldIndexed(StringBuilder()) { index, acc, part ->
            acc.append(
                when {
                    // Odd indexes hold the text between an opening and a closing marker. The urls
                    // list needs at least as many entries as there are odd parts, or first()
                    // throws.
                    index % 2 != 0 -> {
                        val linkUrl = endsUsedLinksUrls.first()
                        endsUsedLinksUrls.removeAt(0)
                        "<a href=\"$linkUrl\">$part</a>"
                    }
                    else -> part
                }
            )
        }
        .toString()
}
