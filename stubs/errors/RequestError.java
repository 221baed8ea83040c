// Stand-in for Fast Android Networking's ANError.
package errors;

import app.ads.support.TypedRecord;

public class RequestError extends Exception {
    public int errorCode;
    public String errorDetail;
    public String errorBody;
    public TypedRecord response;

    public RequestError() {
    }

    public RequestError(TypedRecord response) {
        this.response = response;
    }

    public RequestError(Throwable cause) {
        super(cause);
    }
}
