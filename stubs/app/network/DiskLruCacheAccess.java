// Stand-in: reaches OkHttp's module-internal cache members (compiled under their $okhttp names) and
// the private rebuild flag for the extensions in DiskLruCacheMembers.kt.
package app.network;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import okhttp3.Cache;
import okhttp3.internal.cache.DiskLruCache;

final class DiskLruCacheAccess {
    private DiskLruCacheAccess() {
    }

    static DiskLruCache diskLruCache(Cache cache) {
        return cache.getCache$okhttp();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> lruEntries(DiskLruCache cache) {
        return (Map<String, Object>) (Map<String, ?>) cache.getLruEntries$okhttp();
    }

    static boolean removeEntry(DiskLruCache cache, Object entry) throws IOException {
        return cache.removeEntry$okhttp((DiskLruCache.Entry) entry);
    }

    static boolean getMostRecentRebuildFailed(DiskLruCache cache) {
        try {
            return rebuildFailedField().getBoolean(cache);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void setMostRecentRebuildFailed(DiskLruCache cache, boolean value) {
        try {
            rebuildFailedField().setBoolean(cache, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The private field is looked up by reflection on each read or write, so a missing field or
     * refused access comes out as IllegalStateException, where OkHttp's own code reads it
     * directly.
     */
    private static Field rebuildFailedField() {
        try {
            Field field = DiskLruCache.class.getDeclaredField("mostRecentRebuildFailed");
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }
}
