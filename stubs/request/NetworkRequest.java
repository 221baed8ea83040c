// Stand-in for Fast Android Networking's ANRequest: what to send and how to read the answer.
package request;

import app.ads.launch.MultiModeHolder;
import app.ads.support.TypedRecord;
import errors.RequestError;
import httpmodel.StreamBody;
import java.io.File;
import java.util.Map;
import netreq.HttpRequest;
import org.json.JSONObject;

/**
 * Only JSON objects or text here; ANRequest also parses arrays and bitmaps.
 */
public class NetworkRequest extends HttpRequest {
    public int requestType;
    public int responseType;
    public File file;
    public Map<String, String> parts;

    public MultiModeHolder parseResponse(TypedRecord response) {
        try {
            String text = ((StreamBody) response.extra).string();
            return new MultiModeHolder(responseType == 1 ? new JSONObject(text) : text);
        } catch (Exception e) {
            return new MultiModeHolder(new RequestError(e));
        }
    }
}
