// Stand-in for Fast Android Networking's Utils.getErrorForServerResponse.
package responses;

import errors.RequestError;
import httpmodel.StreamBody;
import request.NetworkRequest;

public final class ServerErrors {
    /**
     * Ignores the request and returns nothing, unlike the library's method.
     */
    public static void applyStatus(RequestError error, NetworkRequest request, int code) {
        try {
            error.errorBody = ((StreamBody) error.response.extra).string();
        } catch (Exception ignored) {
        }
        error.errorCode = code;
        error.errorDetail = "responseFromServerError";
    }
}
