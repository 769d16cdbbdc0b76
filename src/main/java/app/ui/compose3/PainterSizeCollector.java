/*
 * Resolves a size from the wrapped painter's drawSize flow. It hands that flow, wrapped in a
 * SourceFlowCollector, to CacheStore.first together with the caller's ResumeWrapper, and returns
 * what that call returns.
 */
package app.ui.compose3;

import app.karaoke.lambdas.SourceFlowCollector;

import coil.compose.AsyncImagePainter;

import flow.CacheStore;

import repository.ResumeWrapper;

import size.SizeResolver;

// Size resolver that waits on the painter's draw size flow.
public final class PainterSizeCollector implements SizeResolver {
    public final AsyncImagePainter painter;

    public PainterSizeCollector(AsyncImagePainter asyncImagePainter) {
        this.painter = asyncImagePainter;
    }

    @Override
    public Object size(ResumeWrapper resumeWrapper) {
        final AsyncImagePainter asyncImagePainter = this.painter;
        return CacheStore.first(new SourceFlowCollector(asyncImagePainter.drawSize, 2), resumeWrapper);
    }
}
