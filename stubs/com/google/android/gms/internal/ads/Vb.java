// Stand-in for an obfuscated ads class: the audio capabilities receiver keeping the latest capabilities.
package com.google.android.gms.internal.ads;

public class Vb {
    public Object h;
    public Object i;
    public volatile JE capabilities;

    public void i(JE value) {
        capabilities = value;
    }
}
