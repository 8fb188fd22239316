// Stand-in for Fabric's kit loader (io.fabric.sdk.android.Fabric), which is not served here:
// it keeps the kits it is given so that they can be looked up by type.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private static Object[] kits = new Object[0];

    public static void with(Context context, Object... kits) {
        Fabric.kits = kits;
        Log.i("Fabric", "Started with " + kits.length + " kit(s) for " + context.getPackageName());
    }

    /** The kit of the given type that was last started, or null. */
    public static <T> T getKit(Class<T> type) {
        for (Object kit : kits) {
            if (type.isInstance(kit)) return type.cast(kit);
        }
        return null;
    }
}
