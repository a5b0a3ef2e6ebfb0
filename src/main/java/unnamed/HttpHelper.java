/*
 * Sends one POST to url and returns the response body as UTF-8 text, choosing the body format by
 * whether any files are given. Without files, params become a url-encoded form; with files, params
 * and files are written as multipart/form-data parts that share one boundary. Reading the body and
 * copying each file go through ResponseDecoder, and the connection is disconnected whether the
 * call returns or throws.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POST requests: a url-encoded form, or multipart/form-data when files are given.
 */
public class HttpHelper {

    public static String request(String url, Map<String, String> params,
                                 Map<String, File> files) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Waits at most 10 s to connect and 20 s for each read; either timeout reaches the caller
        // as an IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        try {
            DataOutputStream out;
            if (files == null || files.isEmpty()) {
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded; charset=UTF-8");
                StringBuilder form = new StringBuilder();
                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        if (form.length() > 0) {
                            form.append('&');
                        }
                        // Keys and values are encoded as UTF-8, so a param q with value "a b&c" is
                        // sent as q=a+b%26c.
                        form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                    }
                }
                out = new DataOutputStream(connection.getOutputStream());
                out.write(form.toString().getBytes("UTF-8"));
            } else {
                // The boundary is four dashes followed by the millisecond clock; each part below
                // opens with two more dashes in front of it.
                String boundary = "----" + System.currentTimeMillis();
                connection.setRequestProperty("Content-Type",
                        "multipart/form-data; boundary=" + boundary);
                out = new DataOutputStream(connection.getOutputStream());
                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                                + param.getKey() + "\"\r\n\r\n" + param.getValue() + "\r\n")
                                .getBytes("UTF-8"));
                    }
                }
                for (Map.Entry<String, File> file : files.entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                            + file.getKey() + "\"; filename=\"" + file.getValue().getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                            .getBytes("UTF-8"));
                    // copy closes the FileInputStream after its last byte, and the CRLF written
                    // next ends the part before the following boundary.
                    ResponseDecoder.copy(new FileInputStream(file.getValue()), out);
                    out.write("\r\n".getBytes("UTF-8"));
                }
                // The boundary followed by two dashes marks the end of the multipart body.
                out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            }
            // Closing the stream completes the request body before the response is read.
            out.close();
            // For a 4xx or 5xx status getInputStream throws, so the caller gets an IOException
            // instead of the error body.
            return ResponseDecoder.readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }
}
