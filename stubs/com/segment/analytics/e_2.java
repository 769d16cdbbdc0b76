// Stand-in for Segment's Analytics.Builder (com.segment.analytics.Analytics.Builder) under an
// obfuscated name: h a setting, k and c two switches, j the source middlewares, a() builds the
// client. Segment is not served here; the client it builds keeps all this in memory.
package com.segment.analytics;

import analytics.AnalyticsSetting;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class e_2 {

    final Context context;
    final String writeKey;
    public AnalyticsSetting h;
    public boolean k;
    public boolean c;
    public List<Object> j;

    public e_2(Context context, String writeKey) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        if (writeKey == null || writeKey.trim().isEmpty()) {
            throw new IllegalArgumentException("writeKey must not be null or empty.");
        }
        // Segment's Builder also throws when the INTERNET permission is missing, but this stub
        // checks only the context and the write key.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.writeKey = writeKey;
    }

    public g_2 a() {
        return new g_2(this, j == null ? new ArrayList<>() : new ArrayList<>(j));
    }
}
