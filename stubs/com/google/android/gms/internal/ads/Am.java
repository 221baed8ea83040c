// Stand-in for an obfuscated ads class: the audio attributes passed to audio capability lookups.
package com.google.android.gms.internal.ads;

public final class Am {
}
