/*
 * Declares file transfers keyed by URL: starting, pausing and cancelling downloads, form-data
 * downloads with an optional cache, uploads with overwrite, MIME type and retry count, a
 * per-version downloaded check and a plain fetch. Results come back through callbacks rather than
 * return values, BytesCallback for raw data and StringCallback for text, each with separate
 * success and error paths.
 */
package app.tracking;

import com.torlera.core.models.services.FormDataRequest;

import java.util.List;
import java.util.Map;

public interface DownloadService {
  void pauseDownload(String url);

  void startDownload(String url, String path, DownloadService.BytesCallback callback, Map<String, String> headers);

  void cancelDownload(String url);

  void downloadFile(String url, Map<String, String> headers, List<FormDataRequest.File> items, boolean cached, DownloadService.StringCallback callback);

  void uploadFile(String url, String filePath, String fileName, DownloadService.StringCallback callback, boolean overwrite, String mimeType, int retries, Map<String, String> headers);

  boolean isDownloaded(String url, int version);

  void fetchUrl(String url, DownloadService.StringCallback callback);

  public interface BytesCallback {
    void onError(Exception error);

    void onSuccess(byte[] data);
  }

  public interface StringCallback {
    void onError(Exception error);

    void onSuccess(String result);
  }
}
