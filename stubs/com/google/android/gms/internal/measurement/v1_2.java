// Stand-in for a measurement flags object (string flags).
package com.google.android.gms.internal.measurement;

public class v1_2 {
}
