package io.fabric.sdk.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Fabric: with() keeps the kits it started, one of each kind; nothing is sent.
 */
public class Fabric {
    private static final Map<Class<?>, Object> kits = new HashMap<>();

    /**
     * Only records kits; real Fabric initializes them.
     */
    public static synchronized void with(Context context, Object... started) {
        for (Object kit : started) {
            kits.put(kit.getClass(), kit);
        }
    }
}
