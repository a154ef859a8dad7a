/*
 * Builds a multipart/form-data HTTP body for Volley by hand. getBody writes every text field from
 * getParams, then every file from getFileParts, puts the boundary before each part, and ends with
 * the closing boundary. getBodyContentType announces that same boundary so the receiver can split
 * the parts. Subclasses supply the data by overriding getParams and getFileParts. The response
 * goes to the listener unparsed.
 */
package app.common2;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Volley request that posts getParams() as text fields and getFileParts() as files in one
 * multipart/form-data body. The listener receives the raw network response.
 */
public class MultipartRequest extends Request<NetworkResponse> {
    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";

    /**
     * Set once per request from the current time in milliseconds, so getBodyContentType and
     * getBody use the same value however often they are called.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public MultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * The default returns null, which getBody treats as no files. Override it to attach files,
     * keyed by form field name.
     */
    protected Map<String, FilePart> getFileParts() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            // Volley's default getParams returns null, and the loop below then writes no text
            // parts.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // writeBytes writes one byte per char (the low byte), whereas the values below
                    // are converted with an explicit charset.
                    dos.writeBytes(TWO_HYPHENS + boundary + LINE_END);
                    dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    dos.writeBytes(LINE_END);
                    // Values are encoded with getParamsEncoding, which is UTF-8 by default in
                    // Volley.
                    dos.write(entry.getValue().getBytes(getParamsEncoding()));
                    dos.writeBytes(LINE_END);
                }
            }
            Map<String, FilePart> fileParts = getFileParts();
            if (fileParts != null) {
                for (Map.Entry<String, FilePart> entry : fileParts.entrySet()) {
                    FilePart part = entry.getValue();
                    dos.writeBytes(TWO_HYPHENS + boundary + LINE_END);
                    dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + part.getFileName() + "\"" + LINE_END);
                    // When the type is null, the Content-Type line is left out and the part
                    // declares no type.
                    if (part.getType() != null) {
                        dos.writeBytes("Content-Type: " + part.getType() + LINE_END);
                    }
                    dos.writeBytes(LINE_END);
                    // The raw file bytes go in unchanged; the CRLF that follows ends the part
                    // before the next boundary line.
                    dos.write(part.getContent());
                    dos.writeBytes(LINE_END);
                }
            }
            // The closing delimiter is the boundary with two trailing hyphens. With no params and
            // no files, the body is this line alone.
            dos.writeBytes(TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure returns null rather than a partial body.
            return null;
        }
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The whole NetworkResponse is the result, with cache headers taken from its own headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // Hands the unparsed response to the listener given at construction.
        listener.onResponse(response);
    }

    /**
     * One file to upload: the name sent as filename, the raw bytes, and a MIME type that may be
     * null.
     */
    public static class FilePart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public FilePart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
