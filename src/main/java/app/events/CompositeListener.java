package app.events;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscribes to three sources and forwards every update to its own listeners.
 */
public final class CompositeListener implements k4.c_2, l4.a_2 {
    public final l4.f_2 sourceA;
    public final l4.f_2 sourceB;
    public final l4.f_2 sourceC;
    public final boolean enabled;
    public final int timeout;
    public final ArrayList<l4.a_2> listeners = new ArrayList<>();

    /**
     * Every source is built from the config, registered with the hub and subscribed to this
     * object, so updates from all three arrive at the same callbacks.
     */
    public CompositeListener(r4.b_2 hub, q4.p_2 config) {
        this.enabled = config.e;
        this.timeout = config.a;

        // Build sources
        this.sourceA = config.b.r0();
        this.sourceB = config.c.r0();
        this.sourceC = config.d.r0();

        // Register with hub
        hub.d(sourceA);
        hub.d(sourceB);
        hub.d(sourceC);

        // Subscribe to all sources
        sourceA.a(this);
        sourceB.a(this);
        sourceC.a(this);
    }

    public void addListener(l4.a_2 listener) {
        listeners.add(listener);
    }

    @Override
    public void b() {
        // An indexed loop reads the size on every pass, so a listener added during dispatch is
        // called in the same pass.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).b();
        }
    }

    @Override
    public void c(List events, List states) {
        // Nothing to do with the surrounding contents
    }
}
