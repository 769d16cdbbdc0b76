package app.di;

import generated.ComponentMarker;
import scopes.BindingSource;

public final class ProviderHolder implements BindingSource, ComponentMarker {
    /**
     * None of these fields is assigned here, so all start null until set from outside.
     */
    public ServiceProvider bindingCap;
    public ServiceProvider bindingA;
    public ServiceProvider bindingB;
    public ServiceProvider bindingC;
    public ServiceProvider bindingD;
    public ServiceProvider bindingE;
    public ServiceProvider bindingF;
    public ServiceProvider bindingG;
    public ServiceProvider bindingH;
    public ServiceProvider bindingI;
    public ServiceProvider bindingJ;
    public ServiceProvider bindingK;
    public ServiceProvider bindingL;
    public ServiceProvider bindingM;
    public ServiceProvider bindingN;
    public ServiceProvider bindingO;
    public ServiceProvider bindingP;
    public ServiceProvider bindingQ;
    public ServiceProvider bindingR;
    public ServiceProvider bindingS;
    public ServiceProvider bindingT;
    public ServiceProvider bindingU;
    public ServiceProvider bindingV;
    public ServiceProvider bindingW;
    public ServiceProvider bindingX;
    public ServiceProvider bindingY;
    public ServiceProvider bindingZ;


}
