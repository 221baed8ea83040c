// Stand-in for Glide's Options: the option values by key.
package com.bumptech.glide;

import java.util.HashMap;
import java.util.Map;

public final class f_2 {
    public final Map<Object, Object> a = new HashMap<>();
}
