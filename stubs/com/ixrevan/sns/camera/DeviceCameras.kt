// Stand-in for the device's back and front cameras under CameraX (this build has no camera device: the manifest
// names this config where camera2's would be). A lens has a camera while it has a photo to take ([photos]); CameraX
// binds the preview and the capture to it as to a device, and each picture asked for is that photo, handed as a
// JPEG ImageProxy to the capture's reader. The preview shows nothing.
package com.ixrevan.sns.camera

import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.util.Range
import android.util.Size
import android.view.Surface
import androidx.camera.camera2.internal.Camera2UseCaseConfigFactory
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.AttachedSurfaceInfo
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.core.impl.utils.futures.Futures
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

/**
 * Plugs two cameras with no device behind them into CameraX through its config: Provider installs
 * Factory, SurfaceManager and a use-case config factory that keeps camera2's defaults but makes
 * image capture read through a Reader of this object. Factory hands out the Camera for each id,
 * and each Camera is joined to a Control and an Info for its lens, while SurfaceManager gives
 * every stream 640x480 at 30 fps. A still request reaches Control, which looks up the lens's bytes
 * in photos at that moment. It then offers a Photo to the Reader registered in readers under each
 * target surface; Reader's constructor adds that entry and its close removes it.
 */
object DeviceCameras {
    /** The photo (JPEG bytes, 640x480: the cameras' one size) each lens (CameraSelector.LENS_FACING_*) takes; a lens without one has no camera. */
    @Volatile
    var photos: Map<Int, ByteArray> = emptyMap()

    private val size = Size(640, 480)
    private val cameras = mapOf("0" to Camera("0", CameraSelector.LENS_FACING_BACK), "1" to Camera("1", CameraSelector.LENS_FACING_FRONT))
    private val readers = ConcurrentHashMap<Surface, Reader>()

    /** CameraX's config with these cameras (the manifest's DEFAULT_CONFIG_PROVIDER). */
    class Provider : CameraXConfig.Provider {
        override fun getCameraXConfig(): CameraXConfig = CameraXConfig.Builder()
            .setCameraFactoryProvider { _, _, _, _, _, _ -> Factory }
            .setDeviceSurfaceManagerProvider { _, _, _ -> SurfaceManager }
            // camera2's defaults, with the capture's photos read through a reader of this device
            .setUseCaseConfigFactoryProvider { context ->
                val camera2 = Camera2UseCaseConfigFactory(context)
                UseCaseConfigFactory { type, mode ->
                    MutableOptionsBundle.from(camera2.getConfig(type, mode)).apply {
                        insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, ImageReaderProxyProvider { w, h, format, max, _ -> Reader(w, h, format, max) })
                    }
                }
            }
            .build()
    }

    private object Factory : CameraFactory {
        override fun getCamera(cameraId: String): CameraInternal = cameras.getValue(cameraId)
        override fun getAvailableCameraIds(): Set<String> = cameras.keys
        override fun getCameraCoordinator(): CameraCoordinator = Coordinator
        override fun getCameraManager(): Any? = null
        override fun getCameraPresenceSource(): Observable<List<CameraIdentifier>> = ConstantObservable.withValue(cameras.keys.map { CameraIdentifier.create(it) })
        override fun onCameraIdsUpdated(cameraIds: List<String>) = Unit
    }

    /** One camera at a time. */
    private object Coordinator : CameraCoordinator {
        override fun getConcurrentCameraSelectors(): List<List<CameraSelector>> = emptyList()
        override fun getActiveConcurrentCameraInfos(): List<CameraInfo> = emptyList()
        override fun setActiveConcurrentCameraInfos(cameraInfos: List<CameraInfo>) = Unit
        override fun getPairedConcurrentCameraId(cameraId: String): String? = null
        override fun getCameraOperatingMode() = CameraCoordinator.CAMERA_OPERATING_MODE_SINGLE
        override fun setCameraOperatingMode(cameraOperatingMode: Int) = Unit
        override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) = Unit
        override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) = Unit
        override fun shutdown() = Unit
        override fun onCamerasUpdated(cameraIds: List<String>) = Unit
    }

    /** Every stream gets the one size the cameras have. */
    private object SurfaceManager : CameraDeviceSurfaceManager {
        override fun transformSurfaceConfig(cameraMode: Int, cameraId: String, imageFormat: Int, size: Size, streamUseCase: StreamUseCase): SurfaceConfig =
            SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.PREVIEW)

        override fun getSuggestedStreamSpecs(
            cameraMode: Int, cameraId: String, existingSurfaces: List<AttachedSurfaceInfo>, newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>,
            isPreviewStabilizationOn: Boolean, hasVideoCapture: Boolean, isFeatureComboInvocation: Boolean, findMaxSupportedFrameRate: Boolean,
        ) = SurfaceStreamSpecQueryResult(newUseCaseConfigsSupportedSizeMap.mapValues { StreamSpec.builder(size).build() }, emptyMap(), 30)

        override fun onCamerasUpdated(cameraIds: List<String>) = Unit
    }

    private class Camera(private val id: String, private val lens: Int) : CameraInternal {
        private val state = LiveDataObservable<CameraInternal.State>().apply { postValue(CameraInternal.State.CLOSED) }
        private val control = Control(lens)
        private val info = Info(id, lens)

        override fun open() = state.postValue(CameraInternal.State.OPEN)
        override fun close() = state.postValue(CameraInternal.State.CLOSED)
        override fun release(): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun getCameraState(): Observable<CameraInternal.State> = state
        override fun attachUseCases(useCases: Collection<UseCase>) = useCases.forEach { it.onSessionStart() }.also { open() }
        override fun detachUseCases(useCases: Collection<UseCase>) = useCases.forEach { it.onSessionStop() }
        override fun getCameraControlInternal(): CameraControlInternal = control
        override fun getCameraInfoInternal(): CameraInfoInternal = info
        override fun onUseCaseActive(useCase: UseCase) = Unit
        override fun onUseCaseInactive(useCase: UseCase) = Unit
        override fun onUseCaseUpdated(useCase: UseCase) = Unit
        override fun onUseCaseReset(useCase: UseCase) = Unit
    }

    /** Takes each still asked for: the lens's photo goes to the reader of the capture's surface. */
    private class Control(private val lens: Int) : CameraControlInternal by CameraControlInternal.DEFAULT_EMPTY_INSTANCE {
        override fun getInteropConfig(): Config = OptionsBundle.emptyBundle()

        override fun submitStillCaptureRequests(captureConfigs: List<CaptureConfig>, captureMode: Int, flashType: Int): ListenableFuture<List<Void?>> {
            val photo = photos[lens] ?: return Futures.immediateFailedFuture(ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED, "The camera is gone", null))
            captureConfigs.forEach { config ->
                config.cameraCaptureCallbacks.forEach { it.onCaptureStarted(config.id) }
                // The photo is handed to the reader on the calling thread before the returned
                // future completes, whereas a camera2 device delivers its images later from its
                // own capture session.
                config.surfaces.forEach { readers[it.surface.get()]?.offer(Photo(photo, config.tagBundle)) }
                config.cameraCaptureCallbacks.forEach { it.onCaptureCompleted(config.id, CameraCaptureResult.EmptyCameraCaptureResult.create()) }
            }
            return Futures.immediateFuture(captureConfigs.map { null })
        }
    }

    private class Info(private val id: String, private val lens: Int) : CameraInfoInternal {
        override fun getCameraId() = id
        /**
         * This is read on every call, so a lens with no entry in photos reports
         * LENS_FACING_UNKNOWN and a selector that requires back or front skips it; camera2 reports
         * the lens facing from the device's characteristics, whatever the app has set.
         */
        override fun getLensFacing() = if (photos[lens] != null) lens else CameraSelector.LENS_FACING_UNKNOWN
        override fun getCameraSelector(): CameraSelector = CameraSelector.Builder().requireLensFacing(lens).build()
        override fun getCameraCharacteristics(): Any = this
        override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) = Unit
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) = Unit
        override fun getCameraQuirks() = Quirks(emptyList())
        override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
        override fun getTimebase() = Timebase.UPTIME
        override fun getSupportedOutputFormats() = setOf(ImageFormat.JPEG, ImageFormat.PRIVATE, ImageFormat.YUV_420_888)
        override fun getSupportedResolutions(format: Int) = listOf(size)
        override fun getSupportedHighResolutions(format: Int) = emptyList<Size>()
        override fun getSupportedDynamicRanges() = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported() = false
        override fun getSupportedHighSpeedFrameRateRanges() = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size) = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedResolutions() = emptyList<Size>()
        override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>) = emptyList<Size>()
        override fun getSensorRect() = Rect(0, 0, size.width, size.height)
        override fun isPreviewStabilizationSupported() = false
        override fun isVideoStabilizationSupported() = false
        override fun getSensorRotationDegrees() = 0
        override fun getSensorRotationDegrees(relativeRotation: Int) = 0
        override fun hasFlashUnit() = false
        override fun getTorchState(): LiveData<Int> = MutableLiveData(TorchState.OFF)
        override fun getZoomState(): LiveData<ZoomState> = MutableLiveData()
        override fun getExposureState(): ExposureState = object : ExposureState {
            override fun getExposureCompensationIndex() = 0
            override fun getExposureCompensationRange() = Range(0, 0)
            override fun getExposureCompensationStep() = android.util.Rational.ZERO
            override fun isExposureCompensationSupported() = false
        }
        override fun getCameraState(): LiveData<CameraState> = MutableLiveData()
        override fun getImplementationType() = "stand-in"
    }

    /** The capture's image reader: the photos offered to its surface wait for the capture to take them. */
    private class Reader(private val w: Int, private val h: Int, private val format: Int, private val max: Int) : ImageReaderProxy {
        /**
         * The surface wraps a SurfaceTexture that nothing draws into, so unlike an
         * android.media.ImageReader this reader gets images only through offer, which Control
         * finds by this surface in readers.
         */
        private val surface = Surface(SurfaceTexture(0)).also { readers[it] = this }
        private val images = ArrayDeque<ImageProxy>()
        @Volatile private var listener: Pair<ImageReaderProxy.OnImageAvailableListener, Executor>? = null

        /**
         * The queue has no bound and max is never checked, and Photo.close frees nothing;
         * android.media.ImageReader instead throws IllegalStateException once maxImages images are
         * acquired and not yet closed.
         */
        fun offer(image: ImageProxy) {
            synchronized(images) { images.addLast(image) }
            listener?.let { (l, executor) -> executor.execute { l.onImageAvailable(this) } }
        }

        override fun acquireLatestImage() = synchronized(images) { images.removeLastOrNull().also { images.clear() } }
        override fun acquireNextImage() = synchronized(images) { images.removeFirstOrNull() }
        override fun close() { readers.remove(surface) }
        override fun getHeight() = h
        override fun getWidth() = w
        override fun getImageFormat() = format
        override fun getMaxImages() = max
        override fun getSurface() = surface
        override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) { this.listener = listener to executor }
        override fun clearOnImageAvailableListener() { listener = null }
    }

    /** One JPEG photo, its size read from its header, tagged for the capture that asked for it. */
    private class Photo(private val jpeg: ByteArray, private val tags: TagBundle) : ImageProxy {
        private val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size, it) }
        private var crop = Rect(0, 0, bounds.outWidth, bounds.outHeight)
        private val time = System.nanoTime()

        override fun close() = Unit
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, width, height) }
        override fun getFormat() = ImageFormat.JPEG
        override fun getHeight() = bounds.outHeight
        override fun getWidth() = bounds.outWidth
        override fun getImage() = null
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
        })
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle() = tags
            override fun getTimestamp() = time
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) = Unit
        }
    }
}
