// Stand-in for Firebase's FirebaseCommonRegistrar: makes a value safe for the user-agent string.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    public static String sanitize(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
