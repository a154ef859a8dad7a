/*
 * Two independent helpers. One queues a file for download into the public Downloads folder and
 * returns the DownloadManager id. The other starts a viewer for a URI. Neither lets its caught
 * failures reach the caller.
 */
package app.ui;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads files through the system DownloadManager and opens finished downloads in another app.
 */
public final class DownloadHelper {
    private DownloadHelper() {
    }

    public static long enqueueDownload(Context context, String url, String fileName) {
        // A missing url or file name returns -1, as does a request that fails to build or enqueue.
        if (url == null || fileName == null) {
            return -1;
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            return manager.enqueue(request);
        } catch (IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static void openFile(Context context, Uri uri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // The read permission lets the viewing app open the URI; NEW_TASK is needed because the
        // context may not be an Activity.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
