/*
 * Thin static wrappers over Android platform APIs. They create a blur effect with clamped edges,
 * read and write a view translation value under the "android:text" key, and set a render effect on
 * a RenderNode; reset does nothing.
 */
package app.ui.compat;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class RenderCompat {


    public static RenderEffect createBlur(float radiusX, float radiusY, RenderEffect input) {
        // CLAMP repeats the edge pixels for samples that fall outside the input.
        return RenderEffect.createBlurEffect(radiusX, radiusY, input, Shader.TileMode.CLAMP);
    }

    public static TranslationResponseValue readTranslatedText(ViewTranslationResponse response) {
        // Uses the same key as setTranslationValue, so a value written there can be read back
        // here.
        return response.getValue("android:text");
    }

    public static void reset() {
    }

    public static void setTranslationValue(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
        builder.setValue("android:text", value);
    }

    public static void applyRenderEffect(RenderNode node, RenderEffect effect) {
        // Passes the effect to the node unchanged.
        node.setRenderEffect(effect);
    }
}
