/*
 * Layout modifier that also serves as a size resolver. measure records the incoming constraints in
 * a state flow, then measures the wrapped content with those same constraints and reports its
 * size.
 */
package app.ui.compose3;

import app.karaoke.lambdas.SourceFlowCollector;

import flow.CacheStore;
import flow.Dispatcher;

import layout.CastingPlayerController;
import layout.LayoutModifier;
import layout.MeasureScope;
import layout.Placeable;
import layout.TokenKey;

import repository.ResumeWrapper;

import size.SizeResolver;

import unit.Constraints;

// Publishes each incoming set of constraints so that size() can wait for them.
public final class SizeMeasurePolicy implements SizeResolver, LayoutModifier {
    public final Dispatcher sizeFlow;

    public SizeMeasurePolicy() {
        long initialConstraints = ImageRequestFactory.zeroConstraints;
        // The flow starts at ImageRequestFactory.zeroConstraints, so it already holds a value
        // before the first measure pass.
        this.sizeFlow = CacheStore.mutableStateFlow(new Constraints(initialConstraints));
    }

    @Override
    public final CastingPlayerController measure(MeasureScope scope, TokenKey tokenKey,
                                                 long constraints) {
        Constraints constraintsValue = new Constraints(constraints);
        Dispatcher action = this.sizeFlow;
        action.getClass();
        // The update comes before the child is measured, so the flow holds these constraints even
        // if measuring the child throws.
        action.updateState(null, constraintsValue);
        Placeable layoutInCtx = tokenKey.measure(constraints);
        return MeasureScope.layout(scope, layoutInCtx.width, layoutInCtx.height,
                new PlaceChildrenLambda(layoutInCtx, 0));
    }

    @Override
    public final Object size(ResumeWrapper resumeWrapper) {
        return CacheStore.first(new SourceFlowCollector(sizeFlow, 3), resumeWrapper);
    }
}
