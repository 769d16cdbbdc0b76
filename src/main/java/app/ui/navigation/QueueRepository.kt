/*
 * Pairs a target object with a kind code to form a no-argument function whose invoke casts the
 * target to the type that kind expects and acts on it. Some kinds only cause a side effect and
 * return Unit, while others return a value read from or built from the target. Kind 9 is a full
 * bitmap decode: a bounds-only pass, an optional EXIF orientation read, a choice of config, sample
 * size and density scaling, the real decode, then a redraw that applies flip and rotation. Any
 * kind not matched, including negatives, returns the size of a list target.
 */
package app.ui.navigation

import W.X0_2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build

import androidx.lifecycle.S_2
import androidx.lifecycle.Z_2
import androidx.lifecycle.a0_2
import androidx.lifecycle.f0

import app.actions.ActionHost
import app.callbacks.CallbackHolder
import app.queue.SongQueueActions
import app.restore.RestoreController
import app.tasks.HostTask
import app.update.UpdateViewModel
import app.viewmodel.SongQueueViewModel

import coil.compose.AsyncImagePainter

import com.google.accompanist.drawablepainter.DrawablePainter
import com.valmeria.karaoke.mobile.player.SongQueuePosition
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.karaoke.mobile.ui.navigation.NavigationType
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface
import com.valmeria.karaoke.mobile.updater.UpdateState

import java.util.ArrayList

import n9.I_2

/**
 * Runs one of several small actions on [target], chosen by [kind].
 */
class QueueRepository(@JvmField val target: Any?, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // A target of the wrong type for its kind fails with a ClassCastException at the cast, so
        // the creator must pair each kind with the matching object.
        return when (kind) {
            0 -> {
                (target as AppNavigationManager).navigate(NavigationRoutes.ACCOUNT_AND_SETTINGS)
                Unit
            }
            1 -> {
                val appNavigationManager = (target as SongQueueViewModel).appNavigationManager
                val value = NavigationRoutes.SONG_DETAILS.value
                val backStack = appNavigationManager.backStack
                // Drop every song details route from the back stack
                for (i in backStack.size - 1 downTo 0) {
                    if (backStack[i].startsWith(value)) {
                        backStack.removeAt(i)
                        appNavigationManager.controllers[NavigationType.MAIN]?.c()
                    }
                }
                Unit
            }
            // Returns the target unchanged.
            2 -> target
            3 -> {
                val entryImpl = (target as F3.j_2).t
                // As its message says, the saved state handle is only reachable once the entry's
                // flag i is set, and never after its lifecycle reaches DESTROYED.
                if (!entryImpl.i) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (entryImpl.j.g == androidx.lifecycle.o_2.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                val owner = entryImpl.m.value as a0_2
                (Z_2.m(entryImpl.a, owner, 4).a(I3.b_2::class) as I3.b_2).b
            }
            4 -> {
                val updateViewModel = target as UpdateViewModel
                updateViewModel.setUpdateState(UpdateState.Checking)
                updateViewModel.setLoadingState(LoadingInterface.LoadingState.Loading)
                Unit
            }
            5 -> {
                (target as F3.m_2).invoke()
                Unit
            }
            6 -> {
                val owner = target as M3.e_2
                owner.i().a(M3.b_2(owner))
                Unit
            }
            7 -> {
                (target as RestoreController).startRestore()
                Unit
            }
            8 -> (target as AsyncImagePainter).D.value as e4.i
            9 -> {
                // One Options object serves both passes, so the bounds pass's outputs feed the
                // settings of the real decode.
                val options = BitmapFactory.Options()
                val decoder = target as V3.d_2
                val imageSource = decoder.a
                val exceptionSource = Pa.c_2(imageSource.p())
                val bufferedSource = eb.b_2.c(exceptionSource)
                // First pass only reads the bounds and mime type
                options.inJustDecodeBounds = true
                // The bounds pass reads through bufferedSource.k(), and the real decode later
                // reads bufferedSource itself. Reading errors land in exceptionSource.i and are
                // rethrown after each pass.
                BitmapFactory.decodeStream(eb.h_2(bufferedSource.k(), 1), null, options)
                val boundsException = exceptionSource.i as Exception?
                if (boundsException != null) {
                    throw boundsException
                }
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                val ordinal = decoder.d.ordinal
                // decoder.d picks the EXIF policy: ordinal 0 never reads it, 1 reads it only when
                // the mime type is in V3.k_2.a, 2 always reads it, any other throws. Skipping
                // yields V3.g_2.c.
                val exifData: V3.g_2 = run {
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw a9.l(0)
                            }
                        } else if (outMimeType == null || !V3.k_2.a.contains(outMimeType)) {
                            return@run V3.g_2.c
                        }
                        // Read flip and rotation from the EXIF orientation tag
                        val exif = c2.g_2(V3.h_2(eb.h_2(bufferedSource.k(), 1)))
                        val flipAttribute = exif.c("Orientation")
                        // A missing or unparsable Orientation tag counts as 1, giving no flip and
                        // no rotation.
                        val flipOrientation = if (flipAttribute != null) {
                            try {
                                flipAttribute.e(exif.f)
                            } catch (e: NumberFormatException) {
                                1
                            }
                        } else {
                            1
                        }
                        // Orientations 2, 4, 5 and 7 are the mirrored ones in the EXIF standard.
                        val isFlipped = flipOrientation == 2 || flipOrientation == 7 || flipOrientation == 4 || flipOrientation == 5
                        val rotationAttribute = exif.c("Orientation")
                        val orientation = if (rotationAttribute != null) {
                            try {
                                rotationAttribute.e(exif.f)
                            } catch (e: NumberFormatException) {
                                1
                            }
                        } else {
                            1
                        }
                        // Example: orientation 7 is both flipped and turned 90 degrees;
                        // orientation 3 is only turned 180.
                        val rotation = when (orientation) {
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        }
                        V3.g_2(rotation, isFlipped)
                    } else {
                        V3.g_2.c
                    }
                }
                val exifException = exceptionSource.i as Exception?
                if (exifException != null) {
                    throw exifException
                }
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val requestOptions = decoder.b
                if (sdkInt >= 26) {
                    val colorSpace = requestOptions.c
                    if (colorSpace != null) {
                        I5.g_2.k(options, colorSpace)
                    }
                }
                options.inPremultiplied = requestOptions.h
                val rotationDegrees = exifData.b
                var config: Bitmap.Config? = requestOptions.b
                val isFlipped = exifData.a
                // A flipped or rotated image is redrawn onto a canvas later, so a null config, or
                // one for which X5.e_2.Z holds, is replaced with ARGB_8888.
                if ((isFlipped || rotationDegrees > 0) && (config == null || X5.e_2.Z(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // With requestOptions.g set, an opaque JPEG drops to RGB_565, halving memory per
                // pixel.
                if (requestOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // On API 26 and up a source whose bounds pass reported RGBA_F16 keeps that config
                // unless HARDWARE was asked for.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 &&
                    config != Bitmap.Config.HARDWARE
                ) Bitmap.Config.RGBA_F16 else config
                val metadata = imageSource.j()
                val context = requestOptions.a
                val targetSize = requestOptions.d
                // With V3.n_2 metadata and target f4.g_2.c, no sampling is done; the bitmap is
                // scaled from density metadata.c to the screen's densityDpi.
                if (metadata is V3.n_2 && targetSize == f4.g_2.c) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.c
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    if (outWidth > 0 && outHeight > 0) {
                        // For 90 or 270 degrees the sides are swapped, since the bitmap is turned
                        // only after decoding.
                        val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                        val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                        val scale = requestOptions.e
                        val dstWidth = if (targetSize == f4.g_2.c) srcWidth else h4.e_2.d(targetSize.a, scale)
                        val dstHeight = if (targetSize == f4.g_2.c) srcHeight else h4.e_2.d(targetSize.b, scale)
                        // highestOneBit rounds each integer ratio down to a power of two; a target
                        // larger than the source gives 0, later raised to 1.
                        val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                        // Example: source 4000x3000, target 1000x1000 gives samples 4 and 2;
                        // ordinal 0 takes 2, ordinal 1 takes 4.
                        var sampleSize = when (scale.ordinal) {
                            0 -> Math.min(widthSample, heightSample)
                            1 -> Math.max(widthSample, heightSample)
                            else -> throw a9.l(0)
                        }
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize
                        val sample = sampleSize.toDouble()
                        val widthScale = dstWidth / (srcWidth / sample)
                        val heightScale = dstHeight / (srcHeight / sample)
                        // Continuing the example: sample 2 gives scales 0.5 and 0.667, and ordinal
                        // 0 keeps 0.667; sample 4 gives 1.0 and 1.333, and ordinal 1 keeps 1.0, so
                        // no density scaling is needed.
                        var scaleFactor = when (scale.ordinal) {
                            0 -> Math.max(widthScale, heightScale)
                            1 -> Math.min(widthScale, heightScale)
                            else -> throw a9.l(0)
                        }
                        // requestOptions.f forbids enlarging, so any factor above 1.0 is cut to
                        // 1.0.
                        if (requestOptions.f && scaleFactor > 1.0) {
                            scaleFactor = 1.0
                        }
                        val unscaled = scaleFactor == 1.0
                        options.inScaled = !unscaled
                        if (!unscaled) {
                            if (scaleFactor > 1.0) {
                                // BitmapFactory scales by inTargetDensity over inDensity, so
                                // pinning one side at Int.MAX_VALUE keeps the ratio close to
                                // scaleFactor. Example: 0.5 sets inDensity to MAX and
                                // inTargetDensity to about half of it.
                                options.inDensity = p9.c_2.a(Int.MAX_VALUE / scaleFactor)
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = p9.c_2.a(Int.MAX_VALUE * scaleFactor)
                            }
                        }
                    } else {
                        // Unknown bounds, zero or negative, leave the image at its full decoded
                        // size.
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                // use closes the buffered source once the real decode finishes, even if it throws.
                var bitmap: Bitmap? = bufferedSource.use {
                    BitmapFactory.decodeStream(eb.h_2(it, 1), null, options)
                }
                val decodeException = exceptionSource.i as Exception?
                if (decodeException != null) {
                    throw decodeException
                }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                bitmap.density = context.resources.displayMetrics.densityDpi
                // Apply the EXIF flip and rotation to the decoded bitmap
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        // postScale comes before postRotate, so the mirror is applied first, about
                        // the center.
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    // Rotating about the center can move the image off the origin; the mapped
                    // bounds give the shift back to (0, 0).
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    val left = rect.left
                    if (left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-left, -rect.top)
                    }
                    // A quarter turn swaps the canvas width and height; a missing config falls
                    // back to ARGB_8888.
                    val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, V3.j_2.a)
                    // The source bitmap is recycled, so only the transformed one may be used from
                    // here on.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val resources = context.resources
                val drawable = BitmapDrawable(resources, bitmap)
                // The result counts as sampled when the image was subsampled or density-scaled.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                V3.f_2(drawable, isSampled)
            }
            10 -> S_2.i(target as f0)
            11 -> I_2.f(target as Array<Any?>)
            12 -> m5.a_2(target as DrawablePainter)
            13 -> {
                val host = target as ActionHost
                // Posts a HostTask made with the host and 14 to the host's dispatcher rather than
                // running work inline.
                host.dispatcher.post(HostTask(host, 14))
                Unit
            }
            // Reads the state value, which must hold a Boolean.
            14 -> (target as X0_2<*>).value as Boolean
            15 -> {
                (target as SongQueueActions).enqueue(SongQueuePosition.SING_LAST, false)
                Unit
            }
            16 -> {
                (target as CallbackHolder).callback?.invoke()
                Unit
            }
            else -> (target as ArrayList<*>).size
        }
    }
}
