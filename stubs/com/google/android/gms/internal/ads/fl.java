// Stand-in for the ads SDK's response info handed along with a launched intent.
package com.google.android.gms.internal.ads;

public class fl {
}
