// Stand-in for an obfuscated ads class: the routed audio device passed to audio capability lookups.
package com.google.android.gms.internal.ads;

public final class St {
}
