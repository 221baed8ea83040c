// Stand-in for Firebase's Qualified: a type and optional qualifier.
package components;

public record QualifiedType(Class<?> qualifier, Class<?> type) {
    public static QualifiedType of(Class<?> type) {
        return new QualifiedType(null, type);
    }
}
