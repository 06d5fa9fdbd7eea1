// Stand-in for MagicWindow: deep-link routing done locally. A link handed to router() goes to the
// default handler with its query parameters. There is no link service, so no deferred (app-store) link
// is ever found.
package com.zxinsight;

import android.content.Context;
import android.net.Uri;

import com.zxinsight.mlink.MLinkCallback;

import java.util.HashMap;
import java.util.Map;

public class MLink {

    private static MLink instance;

    private final Context context;
    private MLinkCallback defaultCallback;

    private MLink(Context context) {
        this.context = context;
    }

    public static synchronized MLink getInstance(Context context) {
        if (instance == null) {
            instance = new MLink(context.getApplicationContext());
        }
        return instance;
    }

    static synchronized MLink getInstance() {
        return instance;
    }

    public void registerDefault(MLinkCallback callback) {
        this.defaultCallback = callback;
    }

    public void router(Uri uri) {
        if (defaultCallback == null || uri == null) return;
        Map<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        defaultCallback.execute(params, uri, context);
    }

    public void checkYYB(MLinkCallback callback) {
    }
}
