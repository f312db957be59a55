// Stand-in bridge into camera-view's package-private PreviewView parts (PreviewViewImplementation, PreviewTransformation, PreviewStreamStateObserver, PreviewView.shouldUseTextureView), so the preview.* stand-ins hand on to the real classes.
package androidx.camera.view;

import android.util.Size;
import android.widget.FrameLayout;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.Observable;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicReference;

/** Static doors into the package-private preview classes; the objects travel as Object. */
public final class PreviewBridge {
    private PreviewBridge() {
    }

    public static Object newTransformation() {
        return new PreviewTransformation();
    }

    public static void setTransformationInfo(Object transformation, SurfaceRequest.TransformationInfo info,
            Size resolution, boolean isFrontCamera) {
        ((PreviewTransformation) transformation).setTransformationInfo(info, resolution, isFrontCamera);
    }

    public static Object newSurfaceViewImplementation(FrameLayout parent, Object transformation) {
        return new SurfaceViewImplementation(parent, (PreviewTransformation) transformation);
    }

    public static Object newTextureViewImplementation(FrameLayout parent, Object transformation) {
        return new TextureViewImplementation(parent, (PreviewTransformation) transformation);
    }

    public static boolean isSurfaceViewImplementation(Object implementation) {
        return implementation instanceof SurfaceViewImplementation;
    }

    public static void setSurfaceTextureDetached(Object textureImplementation, boolean detached) {
        ((TextureViewImplementation) textureImplementation).mIsSurfaceTextureDetachedFromView = detached;
    }

    public static void setNextFrameCompleter(Object textureImplementation,
            AtomicReference<CallbackToFutureAdapter.Completer<Void>> completer) {
        ((TextureViewImplementation) textureImplementation).mNextFrameCompleter = completer;
    }

    /** Hands the request to the implementation; onSurfaceNotInUse runs once the surface is let go. */
    public static void requestSurface(Object implementation, SurfaceRequest request, Runnable onSurfaceNotInUse) {
        ((PreviewViewImplementation) implementation).onSurfaceRequested(request, onSurfaceNotInUse::run);
    }

    public static void redrawPreview(Object implementation) {
        ((PreviewViewImplementation) implementation).redrawPreview();
    }

    public static Observable.Observer<CameraInternal.State> newStreamStateObserver(CameraInfoInternal cameraInfo,
            MutableLiveData<PreviewView.StreamState> streamState, Object implementation) {
        return new PreviewStreamStateObserver(cameraInfo, streamState, (PreviewViewImplementation) implementation);
    }

    public static void updateStreamState(Observable.Observer<CameraInternal.State> observer,
            PreviewView.StreamState state) {
        ((PreviewStreamStateObserver) observer).updatePreviewStreamState(state);
    }

    public static void clearStreamStateObserver(Observable.Observer<CameraInternal.State> observer) {
        ((PreviewStreamStateObserver) observer).clear();
    }

    public static boolean shouldUseTextureView(SurfaceRequest request, PreviewView.ImplementationMode mode) {
        return PreviewView.shouldUseTextureView(request, mode);
    }
}
