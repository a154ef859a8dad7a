package app.support;

public abstract class YouTube {
    public static String thumbnailUrl(String url) {
        String videoId = extractVideoId(url);
        return "https://img.youtube.com/vi/" + videoId + "/maxresdefault.jpg";
    }

    public static String watchUrl(String url) {
        String videoId = extractVideoId(url);
        return "https://www.youtube.com/watch?v=" + videoId;
    }

    // The video id is the text between the first and the second comma
    public static String extractVideoId(String url) {
        // "x,abc,y" gives "abc". With fewer than two commas, substring gets -1 and throws
        // StringIndexOutOfBoundsException.
        int start = url.indexOf(',');
        return url.substring(start + 1, url.indexOf(',', start + 1));
    }
}
