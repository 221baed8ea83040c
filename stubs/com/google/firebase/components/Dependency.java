// Stand-in for Firebase's Dependency as Dependency.required makes it: a needed interface.
package com.google.firebase.components;

import components.QualifiedType;

public final class Dependency {
    public final QualifiedType anInterface;

    private Dependency(QualifiedType anInterface) {
        this.anInterface = anInterface;
    }

    public static Dependency required(Class type) {
        return new Dependency(QualifiedType.of(type));
    }
}
