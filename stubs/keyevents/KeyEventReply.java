// Stand-in for Flutter's key event reply: its response handler.
package keyevents;

public record KeyEventReply(Object responseHandler) {
}
