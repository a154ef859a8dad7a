/*
 * Picks an icon font name for a file from its lower-cased extension.
 */
package app.support;

import java.util.Locale;

public final class FileIconResolver {

    private FileIconResolver() {
    }

    /**
     * The icon font name for a file, chosen by its extension: PDF, Excel, CSV and text files get
     * their own icons, images the image icon, anything else the plain file icon.
     */
    public static String resolveIcon(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        // Without a dot, lastIndexOf gives −1 and the whole name is taken as the extension. For
        // example, "Report.PDF" gives "pdf" and "archive.tar.gz" gives "gz".
        String extension = name.substring(name.lastIndexOf('.') + 1);
        // Only the last extension counts. A null or empty name gives "", which falls to the
        // default.
        switch (extension) {
            case "pdf":
                return "wuerth_datei_pdf";
            case "xls":
                return "wuerth_datei_xls";
            case "xlsx":
                return "wuerth_datei_xlsx";
            case "csv":
                return "wuerth_datei_csv";
            case "txt":
                return "wuerth_datei_txt";
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
                return "media_image";
            default:
                return "doc_file_blank";
        }
    }
}
