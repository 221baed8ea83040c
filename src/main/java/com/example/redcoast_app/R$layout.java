/*
 * Declares an empty final class that has no fields or methods.
 */
package com.example.redcoast_app;

public final class R$layout {
}
