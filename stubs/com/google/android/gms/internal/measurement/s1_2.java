// Stand-in for a measurement flags object (boolean flags).
package com.google.android.gms.internal.measurement;

public class s1_2 {
}
