package com.ixrevan.sns.internal.features.presentation.prooface.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import kotlin.Pair;

public abstract class LuminanceSampler {
    // Averages the bitmap down to one pixel and returns that colour with its relative luminance scaled to 0..200.
    public static Pair sampleLuminance(Bitmap bitmap) {
        try {
            // The bitmap is scaled down to a single pixel, so that pixel is the whole image's
            // average colour.
            int pixel = Bitmap.createScaledBitmap(bitmap, 1, 1, false).getPixel(0, 0);
            double red = Color.red(pixel) / 255.0;
            double green = Color.green(pixel) / 255.0;
            double blue = Color.blue(pixel) / 255.0;
            // The weights sum to 1, so white gives 200 and pure green gives about 143.
            return new Pair(pixel, (float) 200 * (float) (blue * 0.0722 + (green * 0.7152 + red * 0.2126)));
        } catch (Exception e) {
            // Any failure is reported as black with zero luminance.
            return new Pair(0, 0.0F);
        }
    }
}
