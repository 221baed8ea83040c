// Stand-in for Flutter's ScribeChannel: keeps the handler its calls go to.
package input;

public class InputSession {
    public Object delegate;
}
