/*
 * Keeps a Context in a public field for subclasses to use.
 */
package com.tool.util;

import android.content.Context;

public class ContextHolder {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
