// Stand-in for measurement's PhenotypeFlag and its factory: a named flag whose override or default is its value.
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import supply.SupplierRegistry;

public class j1_2 {
    public static final Map<String, Object> overrides = new ConcurrentHashMap<>();
    private static final Map<String, j1_2> byName = new ConcurrentHashMap<>();
    public static final j1_2 a = new j1_2(null, null);
    public final String name;
    public final Object defaultValue;

    public j1_2(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        if (name != null) {
            SupplierRegistry.entries.add(this);
        }
    }

    public j1_2 g(int id, long defaultValue, String name) {
        return byName.computeIfAbsent(name, key -> new j1_2(key, defaultValue));
    }

    public Object get() {
        return name == null ? defaultValue : overrides.getOrDefault(name, defaultValue);
    }
}
