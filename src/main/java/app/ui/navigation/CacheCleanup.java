/*
 * Keeps one static c_2, built once at class load from RouteIdContent.INSTANCE with a fixed number
 * and false.
 */
package app.ui.navigation;

import e0.c_2;

public abstract class CacheCleanup {
    public static final c_2 routeContent = new c_2(659061803, RouteIdContent.INSTANCE, false);
}
