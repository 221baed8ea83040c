// Stand-in for Glide's Options: the option values by key.
package com.bumptech.glide.load;

import java.util.HashMap;
import java.util.Map;

public final class Options {
    public final Map<Object, Object> values = new HashMap<>();
}
