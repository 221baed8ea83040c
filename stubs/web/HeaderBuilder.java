// Stand-in for OkHttp's Headers.Builder: a flat list of header names and values.
package web;

import java.util.ArrayList;

public class HeaderBuilder {
    public final ArrayList<String> entries;

    public HeaderBuilder(int capacity) {
        entries = new ArrayList<>(capacity);
    }
}
