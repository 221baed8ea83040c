// Stand-in for Kotlin's Unit: the same object.
package core;

import kotlin.Unit;

public final class VoidValue {
    public static final Unit INSTANCE = Unit.INSTANCE;
}
