/*
 * Holds twenty-seven ServiceProvider slots, provider0 through provider26, as public mutable
 * fields. The class has no initializers or constructor body, so every slot is null until it is
 * assigned.
 */
package app.di;

import generated.ComponentMarker;
import scopes.BindingSource;

public final class ProviderHolder implements BindingSource, ComponentMarker {
    /**
     * None of the slots is final, so any code holding this object can replace a provider at any
     * time. Reading a slot before it is assigned yields null.
     */
    public ServiceProvider provider0;
    public ServiceProvider provider1;
    public ServiceProvider provider2;
    public ServiceProvider provider3;
    public ServiceProvider provider4;
    public ServiceProvider provider5;
    public ServiceProvider provider6;
    public ServiceProvider provider7;
    public ServiceProvider provider8;
    public ServiceProvider provider9;
    public ServiceProvider provider10;
    public ServiceProvider provider11;
    public ServiceProvider provider12;
    public ServiceProvider provider13;
    public ServiceProvider provider14;
    public ServiceProvider provider15;
    public ServiceProvider provider16;
    public ServiceProvider provider17;
    public ServiceProvider provider18;
    public ServiceProvider provider19;
    public ServiceProvider provider20;
    public ServiceProvider provider21;
    public ServiceProvider provider22;
    public ServiceProvider provider23;
    public ServiceProvider provider24;
    public ServiceProvider provider25;
    public ServiceProvider provider26;


}
