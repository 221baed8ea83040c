// Stand-in for Flutter's KeyEventChannel.EventResponseHandler.
package keyboard;

public interface KeyResponseHandler {
    void onResponse(boolean handled);
}
