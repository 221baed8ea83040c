// Stand-in for Flutter's MethodChannel reply: keeps the one answer given (success, error or not implemented).
package I7;

public class j_2 implements J7.o_2 {
    public Object result;
    public String errorCode, errorMessage;
    public Object errorDetails;
    public boolean notImplemented;
    public int answers;

    @Override
    public void b(Object value) {
        answers++;
        result = value;
    }

    @Override
    public void d(String code, String message, Object details) {
        answers++;
        errorCode = code;
        errorMessage = message;
        errorDetails = details;
    }

    @Override
    public void c() {
        answers++;
        notImplemented = true;
    }
}
