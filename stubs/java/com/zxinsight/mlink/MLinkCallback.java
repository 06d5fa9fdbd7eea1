// Stand-in for MagicWindow: handler of an opened deep link, given the link's query parameters and the link.
package com.zxinsight.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public interface MLinkCallback {

    void execute(Map<String, String> paramMap, Uri uri, Context context);
}
