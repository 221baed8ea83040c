// Stand-in for the ads SDK's module version selection: local version, remote version, choice.
package com.google.android.gms.internal.ads;

public final class t_2 {
    public int a;
    public int b;
    public int c;
}
