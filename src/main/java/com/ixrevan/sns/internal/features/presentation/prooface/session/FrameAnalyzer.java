/*
 * Turns a camera frame into a CalibrationSample for a given exposure. The ImageProxy is converted
 * to an ARGB_8888 Bitmap taken from bitmapHolder, then LuminanceSampler picks a color and its
 * luminance. The color is written as a hex string and stored with the exposure and luminance.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import com.ixrevan.sns.internal.core.common.BitmapHolder;
import com.ixrevan.sns.internal.core.common.ImageProxyUtils;
import com.ixrevan.sns.internal.features.data.model.prooface.CalibrationSample;
import com.ixrevan.sns.internal.features.presentation.prooface.utils.LuminanceSampler;

import java.util.Locale;

public final class FrameAnalyzer {
    /**
     * ImageProxyUtils.toBitmap gets its target bitmaps from this holder through obtainBitmap, so
     * every analyze call on one instance shares it.
     */
    public final BitmapHolder bitmapHolder = new BitmapHolder(Bitmap.Config.ARGB_8888);

    public final CalibrationSample analyze(ImageProxy imageProxy, float exposure) {
        Object bitmapResult = null;
        Throwable failure = null;
        try {
            bitmapResult = ImageProxyUtils.toBitmap(imageProxy,
                    (width, height) -> obtainBitmap(this, ((Integer) width).intValue(), ((Integer) height).intValue()));
        } catch (Exception e) {
            failure = e;
        }
        // Any conversion exception is rethrown as IllegalStateException with the original as its
        // cause, so callers see one exception type.
        if (failure != null) {
            throw new IllegalStateException("Failed to convert imageProxy to bitmap", failure);
        }
        Bitmap bitmap = (Bitmap) bitmapResult;
        // Sampled pixel: the color and its luminance
        kotlin.Pair samplePixel = LuminanceSampler.sampleLuminance(bitmap);
        // Masking with 0xffffff drops the alpha byte, so opaque red 0xFFFF0000 becomes #FF0000.
        // The %06X pattern pads to six upper-case hex digits, so 0x0000FF gives #0000FF.
        String color = String.format(Locale.ROOT, "#%06X", ((Number) samplePixel.getFirst()).intValue() & 0xffffff);
        return new CalibrationSample(exposure, ((Number) samplePixel.getSecond()).floatValue(), color);
    }

    /**
     * Static bridge used by the conversion lambda to get a bitmap of the frame's width and height
     * from the holder.
     */
    public static final Bitmap obtainBitmap(FrameAnalyzer frameAnalyzer, int width, int height) {
        return frameAnalyzer.bitmapHolder.create(width, height);
    }
}
