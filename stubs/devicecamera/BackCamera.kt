// Stand-in for the device's back camera as CameraX sees it (camera2's Camera2CameraImpl over the hardware), which Robolectric lacks: opens for the attached use cases and streams frames of the picture in front of it.
package devicecamera

import android.graphics.ImageFormat
import android.graphics.Rect
import android.util.Range
import android.util.Rational
import android.util.Size
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.utils.CameraOrientationUtil
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.ImmutableZoomState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * A back camera with its sensor upright (rotation 0) and a torch. attachUseCases opens it;
 * while it is open, each frame interval it writes a frame into the image reader behind every
 * surface of the attached, active use cases (those whose surface is one of [DeviceCamera]'s
 * readers: the analysis). Detaching the last use case closes it.
 */
internal class BackCamera(private val id: String) : CameraInternal {

    private val state = LiveDataObservable<CameraInternal.State>().apply { postValue(CameraInternal.State.CLOSED) }

    /** Guarded by this. */
    private val attached = LinkedHashSet<UseCase>()
    private val active = HashSet<UseCase>()
    private var streaming: ScheduledFuture<*>? = null

    private val info = Info()
    private val control = Control()

    override fun open() {
        synchronized(this) {
            if (streaming != null) return
            streaming = DeviceCamera.sensor.scheduleWithFixedDelay(::takeFrame, 0, DeviceCamera.FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS)
        }
        state.postValue(CameraInternal.State.OPEN)
        info.cameraState.postValue(CameraState.create(CameraState.Type.OPEN))
    }

    override fun close() {
        synchronized(this) {
            streaming?.cancel(false) ?: return
            streaming = null
        }
        state.postValue(CameraInternal.State.CLOSED)
        info.cameraState.postValue(CameraState.create(CameraState.Type.CLOSED))
    }

    override fun release(): ListenableFuture<Void> {
        close()
        state.postValue(CameraInternal.State.RELEASED)
        return Futures.immediateFuture(null)
    }

    override fun getCameraState(): Observable<CameraInternal.State> = state

    override fun attachUseCases(useCases: Collection<UseCase>) {
        if (useCases.isEmpty()) return
        synchronized(this) { attached.addAll(useCases) }
        open()
    }

    override fun detachUseCases(useCases: Collection<UseCase>) {
        if (useCases.isEmpty()) return
        val empty = synchronized(this) {
            attached.removeAll(useCases.toSet())
            active.removeAll(useCases.toSet())
            attached.isEmpty()
        }
        if (empty) close()
    }

    override fun onUseCaseActive(useCase: UseCase) {
        synchronized(this) { active.add(useCase) }
    }

    override fun onUseCaseInactive(useCase: UseCase) {
        synchronized(this) { active.remove(useCase) }
    }

    override fun onUseCaseUpdated(useCase: UseCase) {}

    override fun onUseCaseReset(useCase: UseCase) {}

    override fun getCameraControlInternal(): CameraControlInternal = control

    override fun getCameraInfoInternal(): CameraInfoInternal = info

    /**
     * One exposure: the surfaces of the streaming use cases that are ready now, and for each
     * reader behind one of them, a frame of the scene at the reader's size.
     */
    private fun takeFrame() {
        val useCases = synchronized(this) { attached.filter { it in active } }
        val surfaces = useCases.flatMap { it.sessionConfig.surfaces }
            .map { it.surface }
            .filter { it.isDone && !it.isCancelled }
            .mapNotNull { runCatching { it.get() }.getOrNull() }
        for (reader in DeviceCamera.readers) {
            if (surfaces.any { it === reader.surface }) reader.expose(DeviceCamera.scene)
        }
    }

    /** The camera's fixed characteristics, with its live torch, zoom and open state. */
    private inner class Info : CameraInfoInternal {
        val cameraState = MutableLiveData(CameraState.create(CameraState.Type.CLOSED))
        val torchState = MutableLiveData(TorchState.OFF)
        private val zoomState = MutableLiveData(ImmutableZoomState.create(1f, 1f, 1f, 0f))
        private val sensorSize = DeviceCamera.SIZES[0]

        override fun getCameraId(): String = id
        override fun getLensFacing(): Int = CameraSelector.LENS_FACING_BACK
        override fun getSensorRotationDegrees(): Int = getSensorRotationDegrees(android.view.Surface.ROTATION_0)
        override fun getSensorRotationDegrees(relativeRotation: Int): Int =
            CameraOrientationUtil.getRelativeImageRotation(CameraOrientationUtil.surfaceRotationToDegrees(relativeRotation), 0, true)
        override fun hasFlashUnit(): Boolean = true
        override fun getTorchState(): LiveData<Int> = torchState
        override fun getZoomState(): LiveData<ZoomState> = zoomState
        override fun getExposureState(): ExposureState = NoExposureCompensation
        override fun getCameraState(): LiveData<CameraState> = cameraState
        override fun getImplementationType(): String = CameraInfo.IMPLEMENTATION_TYPE_FAKE
        override fun getCameraCharacteristics(): Any = this
        override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) {}
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) {}
        override fun getCameraQuirks(): Quirks = Quirks(emptyList())
        override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
        override fun getTimebase(): Timebase = Timebase.UPTIME
        override fun getSupportedOutputFormats(): Set<Int> = setOf(ImageFormat.YUV_420_888, ImageFormat.PRIVATE)
        override fun getSupportedResolutions(format: Int): List<Size> = DeviceCamera.SIZES
        override fun getSupportedHighResolutions(format: Int): List<Size> = emptyList()
        override fun getSupportedDynamicRanges(): Set<DynamicRange> = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported(): Boolean = false
        override fun getSupportedHighSpeedFrameRateRanges(): Set<Range<Int>> = emptySet()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size): Set<Range<Int>> = emptySet()
        override fun getSupportedHighSpeedResolutions(): List<Size> = emptyList()
        override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>): List<Size> = emptyList()
        override fun getSensorRect(): Rect = Rect(0, 0, sensorSize.width, sensorSize.height)
        override fun isPreviewStabilizationSupported(): Boolean = false
        override fun isVideoStabilizationSupported(): Boolean = false
    }

    /** No exposure compensation on this camera. */
    private object NoExposureCompensation : ExposureState {
        override fun getExposureCompensationIndex(): Int = 0
        override fun getExposureCompensationRange(): Range<Int> = Range(0, 0)
        override fun getExposureCompensationStep(): Rational = Rational.ZERO
        override fun isExposureCompensationSupported(): Boolean = false
    }

    /**
     * Switches the torch and keeps the interop options it is given; everything else the camera
     * controls (focus, zoom, exposure) does nothing here.
     */
    private inner class Control : CameraControlInternal by CameraControlInternal.DEFAULT_EMPTY_INSTANCE {
        @Volatile
        private var interopConfig: Config = OptionsBundle.emptyBundle()

        override fun enableTorch(torch: Boolean): ListenableFuture<Void> {
            info.torchState.postValue(if (torch) TorchState.ON else TorchState.OFF)
            return Futures.immediateFuture(null)
        }

        override fun addInteropConfig(config: Config) {
            interopConfig = Config.mergeConfigs(interopConfig, config)
        }

        override fun clearInteropConfig() {
            interopConfig = OptionsBundle.emptyBundle()
        }

        override fun getInteropConfig(): Config = interopConfig
    }
}
