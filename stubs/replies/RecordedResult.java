// Stand-in for the caller's side of a Flutter MethodChannel.Result: keeps the one answer given (success, error or not implemented).
package replies;

import io.flutter.plugin.common.MethodChannel;

public class RecordedResult implements MethodChannel.Result {
    public Object result;
    public String errorCode, errorMessage;
    public Object errorDetails;
    public boolean notImplemented;
    public int answers;

    @Override
    public void success(Object value) {
        answers++;
        result = value;
    }

    @Override
    public void error(String code, String message, Object details) {
        answers++;
        errorCode = code;
        errorMessage = message;
        errorDetails = details;
    }

    @Override
    public void notImplemented() {
        answers++;
        notImplemented = true;
    }
}
