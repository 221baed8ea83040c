// Stand-in for Gson's JsonIOException (obfuscated name; no served gson holds it).
package com.google.gson;

public class g_2 extends RuntimeException {
    public g_2(String message) {
        super(message);
    }
}
