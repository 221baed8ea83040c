// Stand-in for measurement's call scope.
package com.google.android.gms.internal.measurement;

public final class O7_2 {
}
