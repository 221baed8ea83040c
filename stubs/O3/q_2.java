// Stand-in for Firebase's Qualified.unqualified under its shrunk name.
package O3;

import components.QualifiedType;

public final class q_2 {
    public static QualifiedType a(Class type) {
        return QualifiedType.of(type);
    }
}
