// Stand-in for Firebase's Dependency.required: a needed interface.
package O3;

import components.QualifiedType;

public final class i {
    public final QualifiedType a;

    private i(QualifiedType a) {
        this.a = a;
    }

    public static i a(Class type) {
        return new i(QualifiedType.of(type));
    }
}
