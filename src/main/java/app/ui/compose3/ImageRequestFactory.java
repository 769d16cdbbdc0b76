/*
 * Turns an arbitrary image model into an ImageRequest inside composition. It remembers the built
 * request and rebuilds it only when the context or the model changes; zeroConstraints and
 * defaultEmitter are shared constants, and the former seeds SizeMeasurePolicy's flow.
 */
package app.ui.compose3;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import request.ImageRequest;
import request.ImageRequestBuilder;

import runtime.Composer;
import runtime.ComposerEmpty;

import size.DefaultSizeResolver;

import unit.ConstraintsFactory;

public abstract class ImageRequestFactory {
    public static final long zeroConstraints = ConstraintsFactory.create(0, 0, 0, 0);
    public static final DefaultSizeResolver defaultEmitter = new DefaultSizeResolver();

    public static final ImageRequest rememberImageRequest(
            final Object model, Composer composer) {
        composer.startReplaceGroup(1087186730);
        // A model that is already an ImageRequest is returned as is, after closing the one group
        // opened so far.
        if (model instanceof ImageRequest) {
            final ImageRequest request = (ImageRequest) model;
            composer.end(false);
            return request;
        }

        final Context context = (Context) composer
                .consume(AndroidCompositionLocals_androidKt.LocalContext);
        composer.startReplaceGroup(-1245195153);
        // The non-short-circuit | makes both changed() calls run even when the first already
        // reports a change.
        boolean changed = composer.changed(context) | composer.changed(model);
        Object request = composer.rememberedValue();
        if (changed || request == ComposerEmpty.EMPTY) {
            ImageRequestBuilder builder = new ImageRequestBuilder(context);
            builder.data = model;
            request = builder.build();
            composer.updateRememberedValue(request);
        }

        final ImageRequest request2 = (ImageRequest) request;
        composer.end(false);
        // The two ends balance the two groups opened on this path.
        composer.end(false);
        return request2;
    }
}
