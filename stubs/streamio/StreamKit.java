// Stand-in for Okio's Okio class: its load token.
package streamio;

public final class StreamKit {
    public static final int initToken = 0;
}
