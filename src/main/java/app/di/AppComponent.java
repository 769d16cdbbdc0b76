package app.di;

import components.AppScope;
import generated.ComponentMarker;
import inject.Memoizer;
import inject.ValueProvider;
import modules.AppModule;

public final class AppComponent implements ComponentHolder, AppScope, ComponentMarker {

    public final AppComponent self;
    public final AppModule module;
    public final ValueProvider provider0;
    public final ValueProvider provider2;
    public final ValueProvider provider3;
    public final ValueProvider provider4;
    public final ValueProvider provider5;
    public final ValueProvider provider8;
    public final ValueProvider provider10;
    public final ValueProvider provider12;
    public final ValueProvider provider13;
    public final ValueProvider provider11;
    public final ValueProvider provider9;
    public final ValueProvider provider14;
    public final ValueProvider provider7;
    public final ValueProvider provider6;
    public final ValueProvider provider15;
    public final ValueProvider provider16;
    public final ValueProvider provider1;
    public final ValueProvider provider17;
    public final ValueProvider provider19;
    public final ValueProvider provider18;
    public final ValueProvider provider21;
    public final ValueProvider provider20;
    public final ValueProvider provider22;
    public final ValueProvider provider23;
    public final ValueProvider provider24;
    public final ValueProvider lazyProvider25;
    public final ValueProvider lazyProvider28;
    public final ValueProvider lazyProvider27;
    public final ValueProvider lazyProvider26;
    public final ValueProvider lazyProvider29;
    public final ValueProvider lazyProvider30;
    public final ValueProvider lazyProvider32;
    public final ValueProvider lazyProvider31;
    public final ValueProvider lazyProvider33;
    public final ValueProvider lazyProvider35;
    public final ValueProvider lazyProvider34;
    public final ValueProvider lazyProvider37;
    public final ValueProvider lazyProvider36;
    public final ValueProvider lazyProvider38;

    public AppComponent(AppModule module) {
        this.self = this;
        // Assigned before any provider is created, so module is already set when this is handed to
        // them.
        this.module = module;
        // The number passed is the one in the field name. Ids 0 to 24 go through f, 25 to 38
        // through ServiceProvider, each used exactly once; a new binding needs an unused id.
        this.provider0 = android.support.v4.media.c_2.f(this, 0);
        this.provider2 = android.support.v4.media.c_2.f(this, 2);
        this.provider3 = android.support.v4.media.c_2.f(this, 3);
        this.provider4 = android.support.v4.media.c_2.f(this, 4);
        this.provider5 = android.support.v4.media.c_2.f(this, 5);
        this.provider8 = android.support.v4.media.c_2.f(this, 8);
        this.provider10 = android.support.v4.media.c_2.f(this, 10);
        this.provider12 = android.support.v4.media.c_2.f(this, 12);
        this.provider13 = android.support.v4.media.c_2.f(this, 13);
        this.provider11 = android.support.v4.media.c_2.f(this, 11);
        this.provider9 = android.support.v4.media.c_2.f(this, 9);
        this.provider14 = android.support.v4.media.c_2.f(this, 14);
        // Fields are assigned in this fixed order, not by id; moving a line changes which fields
        // are still null when each provider is made.
        this.provider7 = android.support.v4.media.c_2.f(this, 7);
        this.provider6 = android.support.v4.media.c_2.f(this, 6);
        this.provider15 = android.support.v4.media.c_2.f(this, 15);
        this.provider16 = android.support.v4.media.c_2.f(this, 16);
        this.provider1 = android.support.v4.media.c_2.f(this, 1);
        this.provider17 = android.support.v4.media.c_2.f(this, 17);
        this.provider19 = android.support.v4.media.c_2.f(this, 19);
        this.provider18 = android.support.v4.media.c_2.f(this, 18);
        this.provider21 = android.support.v4.media.c_2.f(this, 21);
        this.provider20 = android.support.v4.media.c_2.f(this, 20);
        this.provider22 = android.support.v4.media.c_2.f(this, 22);
        this.provider23 = android.support.v4.media.c_2.f(this, 23);
        this.provider24 = android.support.v4.media.c_2.f(this, 24);
        // Each ServiceProvider gets its own memoize wrapper; the third argument is 0 for every
        // one.
        this.lazyProvider25 = Memoizer.memoize(new ServiceProvider(this, 25, 0));
        this.lazyProvider28 = Memoizer.memoize(new ServiceProvider(this, 28, 0));
        this.lazyProvider27 = Memoizer.memoize(new ServiceProvider(this, 27, 0));
        this.lazyProvider26 = Memoizer.memoize(new ServiceProvider(this, 26, 0));
        this.lazyProvider29 = Memoizer.memoize(new ServiceProvider(this, 29, 0));
        this.lazyProvider30 = Memoizer.memoize(new ServiceProvider(this, 30, 0));
        this.lazyProvider32 = Memoizer.memoize(new ServiceProvider(this, 32, 0));
        this.lazyProvider31 = Memoizer.memoize(new ServiceProvider(this, 31, 0));
        this.lazyProvider33 = Memoizer.memoize(new ServiceProvider(this, 33, 0));
        this.lazyProvider35 = Memoizer.memoize(new ServiceProvider(this, 35, 0));
        this.lazyProvider34 = Memoizer.memoize(new ServiceProvider(this, 34, 0));
        this.lazyProvider37 = Memoizer.memoize(new ServiceProvider(this, 37, 0));
        this.lazyProvider36 = Memoizer.memoize(new ServiceProvider(this, 36, 0));
        this.lazyProvider38 = Memoizer.memoize(new ServiceProvider(this, 38, 0));
    }

}
