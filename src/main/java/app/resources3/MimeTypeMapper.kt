/*
 * Maps file extensions to MIME types position by position, so the result keeps the input's length
 * and order.
 */
@file:JvmName("MimeTypeMapper")

package app.resources3

// 将文件扩展名转换为 MIME 类型的数组
fun toMimeTypes(stringList: List<String>): Array<String?> {
    // Matching is exact and case-sensitive with no leading dot: "png" maps, but "PNG" or ".png"
    // gives null.
    return stringList.map {
        when (it) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "pdf" -> "application/pdf"
            "mp4" -> "video/mp4"
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "xls" -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "ppt" -> "application/vnd.ms-powerpoint"
            "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            else -> null
        }
    }.toTypedArray()
}
