/*
 * Creates one EventBus and one LifecycleHolder, the latter built from a DefaultValueFactory(0), as
 * shared statics at class load.
 */
package app.core;

import androidx.lifecycle.LifecycleHolder;

import graphics.shape.EventBus;

import unit.DefaultValueFactory;

public abstract class ViewModelHolders {
    public static final EventBus eventBus =
            new EventBus();
    public static final LifecycleHolder liveState =
            new LifecycleHolder(new DefaultValueFactory(0));
}
