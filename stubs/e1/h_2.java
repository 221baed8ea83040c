// Stand-in for Flutter's ScribeChannel: the Scribe handler b it answers through.
package e1;

public class h_2 {
    public Object b;
}
