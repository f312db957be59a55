// Stand-in for the device's camera (the hardware that CameraX's camera2 implementation drives on a terminal), which Robolectric lacks: one back camera whose frames show the picture held in front of it.
package devicecamera

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.hardware.camera2.CameraDevice
import android.util.Size
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraXConfig
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.AttachedSurfaceInfo
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * The terminal's camera. [install] gives CameraX (the app's ProcessCameraProvider) this device
 * instead of camera2's: a back camera ([BackCamera]) that, while it is open and a use case that
 * reads frames is attached and active, writes about ten frames a second into that use case's
 * image reader ([FrameReader], the reader that ImageAnalysis gets through its reader provider
 * option, as on a device it gets an ImageReader on the camera's output surface). Each frame is
 * what the lens sees: [scene] centred on a grey background, as YUV_420_888.
 *
 * Everything above the device runs as it is: CameraX binds the app's use cases, ImageAnalysis
 * hands the frames to the app's analyzer on the app's executor.
 */
object DeviceCamera {

    /** The picture held in front of the lens; null when there is nothing in particular (a grey view). */
    @Volatile
    @JvmStatic
    var scene: Bitmap? = null

    /** Output sizes of the sensor, largest first. */
    @JvmField
    val SIZES: List<Size> = listOf(Size(1280, 720), Size(640, 480))

    /** The readers that CameraX has made for this camera's output, while they are open. */
    internal val readers = CopyOnWriteArrayList<FrameReader>()

    /** Runs the sensor: frames are taken on this thread. */
    internal val sensor = Executors.newSingleThreadScheduledExecutor { Thread(it, "devicecamera-sensor").apply { isDaemon = true } }

    internal const val FRAME_INTERVAL_MS = 100L

    /**
     * Makes this camera the one CameraX finds, with nothing in front of it: shuts down a CameraX
     * that an earlier run in this process started, then configures the process's camera provider
     * with [config]. Call it where the device would have its camera, before the app asks for the
     * provider.
     */
    @JvmStatic
    fun install() {
        scene = null
        ProcessCameraProvider.shutdown()
        ProcessCameraProvider.configureInstance(config())
    }

    /** CameraX's configuration for this device: its camera, its stream sizes and the use cases' defaults. */
    @JvmStatic
    fun config(): CameraXConfig = CameraXConfig.Builder()
        .setCameraFactoryProvider(CameraFactory.Provider { _, _, _, _, _, _ -> Cameras() })
        .setDeviceSurfaceManagerProvider(CameraDeviceSurfaceManager.Provider { _, _, _ -> Streams })
        .setUseCaseConfigFactoryProvider(UseCaseConfigFactory.Provider { UseCaseDefaults })
        .build()

    /**
     * The stream each new use case gets: the first size that CameraX's sorter put first among
     * the sensor's sizes (its preference for that use case).
     */
    private object Streams : CameraDeviceSurfaceManager {
        override fun transformSurfaceConfig(
            cameraMode: Int,
            cameraId: String,
            imageFormat: Int,
            size: Size,
            streamUseCase: StreamUseCase,
        ): SurfaceConfig = SurfaceConfig.create(
            if (imageFormat == ImageFormat.YUV_420_888) SurfaceConfig.ConfigType.YUV else SurfaceConfig.ConfigType.PRIV,
            if (size.width * size.height <= 640 * 480) SurfaceConfig.ConfigSize.VGA else SurfaceConfig.ConfigSize.PREVIEW,
        )

        override fun getSuggestedStreamSpecs(
            cameraMode: Int,
            cameraId: String,
            existingSurfaces: List<AttachedSurfaceInfo>,
            newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>,
            isPreviewStabilizationOn: Boolean,
            hasVideoCapture: Boolean,
            isFeatureComboInvocation: Boolean,
            findMaxSupportedFrameRate: Boolean,
        ): SurfaceStreamSpecQueryResult = SurfaceStreamSpecQueryResult(
            newUseCaseConfigsSupportedSizeMap.mapValues { (_, sizes) -> StreamSpec.builder(sizes.firstOrNull() ?: SIZES[0]).build() },
            emptyMap(),
            (1000 / FRAME_INTERVAL_MS).toInt(),
        )

        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    /**
     * The use cases' defaults on this device (as camera2's config factory gives them): a preview
     * template, session options taken over as they are, and for image analysis the reader on
     * this camera's output.
     */
    private object UseCaseDefaults : UseCaseConfigFactory {
        override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int): Config {
            val config = MutableOptionsBundle.create()
            config.insertOption(
                UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG,
                SessionConfig.Builder().apply { setTemplateType(CameraDevice.TEMPLATE_PREVIEW) }.build(),
            )
            config.insertOption(
                UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER,
                SessionConfig.OptionUnpacker { _, useCaseConfig, builder ->
                    builder.setTemplateType(useCaseConfig.getDefaultSessionConfig(null)?.templateType ?: CameraDevice.TEMPLATE_PREVIEW)
                },
            )
            config.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
            if (captureType == UseCaseConfigFactory.CaptureType.IMAGE_ANALYSIS) {
                config.insertOption(
                    ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
                    ImageReaderProxyProvider { width, height, format, maxImages, _ -> FrameReader(width, height, format, maxImages) },
                )
            }
            return OptionsBundle.from(config)
        }
    }

    /** The camera service's list: the one back camera, id "0". */
    private class Cameras : CameraFactory {
        private val camera = BackCamera("0")
        private val coordinator = SingleCamera()

        override fun getCamera(cameraId: String): CameraInternal =
            if (cameraId == camera.cameraInfoInternal.cameraId) camera else throw IllegalArgumentException("no camera $cameraId")

        override fun getAvailableCameraIds(): Set<String> = setOf(camera.cameraInfoInternal.cameraId)

        override fun getCameraCoordinator(): CameraCoordinator = coordinator

        override fun getCameraManager(): Any? = null

        override fun getCameraPresenceSource(): Observable<List<CameraIdentifier>> =
            ConstantObservable.withValue(listOf(CameraIdentifier.create(camera.cameraInfoInternal.cameraId)))

        override fun onCameraIdsUpdated(cameraIds: List<String>) {}
    }

    /** A device with one camera has no concurrent camera modes. */
    private class SingleCamera : CameraCoordinator {
        private var mode = 0

        override fun getConcurrentCameraSelectors(): List<List<CameraSelector>> = emptyList()
        override fun getActiveConcurrentCameraInfos(): List<CameraInfo> = emptyList()
        override fun setActiveConcurrentCameraInfos(cameraInfos: List<CameraInfo>) {}
        override fun getPairedConcurrentCameraId(cameraId: String): String? = null
        override fun getCameraOperatingMode(): Int = mode
        override fun setCameraOperatingMode(cameraOperatingMode: Int) {
            mode = cameraOperatingMode
        }
        override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun shutdown() {}
        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }
}
