/*
 * Looks up string resources through the application context, which is captured once when the
 * helper is built. The varargs overload passes its arguments to the resource's format string.
 */
package com.ralrarel.scaan.viewModelHelpers.resource;

import android.content.Context;

import com.ralrarel.scaan.controller.MyApplication;

public class ResourceHelper {

    private Context context;

    public ResourceHelper() {
        this.context = MyApplication.getAppContext();
    }

    public String getString(int resourceId) {
        return context.getString(resourceId);
    }

    public String getString(int resourceId, Object ... formatArgs) {
        return context.getString(resourceId, formatArgs);
    }

}
