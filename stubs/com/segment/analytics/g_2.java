// Stand-in for Segment's client (com.segment.analytics.Analytics) under an obfuscated name; B is
// its singleton. Segment is not served here: the client keeps its settings and source
// middlewares in memory and sends nothing.
package com.segment.analytics;

import analytics.AnalyticsSetting;
import android.content.Context;
import java.util.Collections;
import java.util.List;

public class g_2 {

    public static g_2 B;

    final Context context;
    final String writeKey;
    final AnalyticsSetting h;
    final boolean k;
    final boolean c;
    final List<Object> sourceMiddlewares;

    g_2(e_2 builder, List<Object> sourceMiddlewares) {
        this.context = builder.context;
        this.writeKey = builder.writeKey;
        this.h = builder.h;
        this.k = builder.k;
        this.c = builder.c;
        this.sourceMiddlewares = Collections.unmodifiableList(sourceMiddlewares);
    }
}
