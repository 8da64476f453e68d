/*
 * Loads bitmaps into zoomable image views, taking them from an in-memory cache when it can and
 * otherwise launching a coroutine on the default dispatcher inside the given lifecycle scope.
 * loadJobs tracks at most one job per view. A new request for a view cancels that view's earlier
 * job, so a reused view ends up loading only the image it was asked for last.
 */
package com.ixrevan.sns.internal.core.presentation.util;

import coroutines.BuildersKt;
import coroutines.CoroutineDispatcher;
import coroutines.CoroutineScope;
import coroutines.Dispatchers;
import coroutines.Job;

import android.graphics.Bitmap;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.ixrevan.sns.core.widget.SNSRotationZoomableImageView;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public final class BitmapLoader {

    public final CoroutineScope scope;
    public final ConcurrentHashMap<SNSRotationZoomableImageView, Job> loadJobs;
    public final CoroutineDispatcher dispatcher;
    public final BitmapMemoryCache memoryCache;

    public BitmapLoader(LifecycleCoroutineScope lifecycleCoroutineScope) {
        this.scope = lifecycleCoroutineScope;

        loadJobs = new ConcurrentHashMap<>();
        this.dispatcher = Dispatchers.getDefault();

        // maxMemory() is in bytes, so this is the heap ceiling in KiB. For a 256 MiB heap,
        // 268435456 / 1024 = 262144, which gives a cacheSize of 65536.
        int maxMemory = (int) ((Runtime.getRuntime().maxMemory()) / 1024);
        // Use a quarter of the available memory for this memory cache.
        int cacheSize = maxMemory / 4;
        memoryCache = new BitmapMemoryCache(cacheSize);
    }

    public final void loadBitmap(SNSRotationZoomableImageView snsRotationZoomableImageView, File file, int i, int i2) {
        if (snsRotationZoomableImageView == null) {
            return;
        }
        Job job = loadJobs.get(snsRotationZoomableImageView);
        if (job != null) {
            Job.DefaultImpls.cancel$default(job, null, 1, null);
        }

        // The int key autoboxes to Integer, which matches the boxed Integer key that
        // ImageBitmapSetter stores under, so the same int finds that entry.
        Bitmap bitmap = (Bitmap) memoryCache.get(i2);
        if (bitmap == null || bitmap.isRecycled()) {
            Job newJob = BuildersKt.launch$default(this.scope, this.dispatcher, null, (kotlin.jvm.functions.Function2) (coroutineScope, continuation) -> new ImageViewBitmapLoader(file, i, i2, this, snsRotationZoomableImageView).load((kotlin.coroutines.Continuation) continuation), 2, null);
            loadJobs.put(snsRotationZoomableImageView, newJob);
            return;
        }

        snsRotationZoomableImageView.setImageBitmap(bitmap);
    }
}
