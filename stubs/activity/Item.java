// Stand-in for Flutter's KeyboardManager.Responder.
package activity;

public interface Item {
}
