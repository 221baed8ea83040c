// Stand-in for Fast Android Networking's InternalNetworking: runs requests over HttpURLConnection.
package executor;

import app.ads.support.TypedRecord;
import app.bridge.SdkHelper;
import errors.RequestError;
import httpmodel.StreamBody;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import payload.Payload;
import request.NetworkRequest;

/**
 * This stub sends each request through SdkHelper rather than OkHttp, as Fast Android Networking
 * does, and builds multipart bodies from text parts only.
 */
public final class RequestRunner {
    public static TypedRecord performRequest(NetworkRequest request) throws RequestError {
        try {
            return SdkHelper.performRequest(request);
        } catch (IOException e) {
            throw new RequestError(e);
        }
    }

    public static TypedRecord performDownload(NetworkRequest request) throws RequestError {
        TypedRecord response = performRequest(request);
        if (response.count < 400) {
            try (StreamBody body = (StreamBody) response.extra) {
                Files.copy(body.source, request.file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new RequestError(e);
            }
        }
        return response;
    }

    public static TypedRecord performMultipartRequest(NetworkRequest request) throws RequestError {
        String boundary = "----" + Long.toHexString(System.nanoTime());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> part : request.parts.entrySet()) {
            out.writeBytes(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
                    + "\"\r\n\r\n" + part.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        out.writeBytes(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        Payload body = new Payload();
        body.type = "multipart/form-data; boundary=" + boundary;
        body.data = out.toByteArray();
        request.body = body;
        request.method = "POST";
        return performRequest(request);
    }
}
