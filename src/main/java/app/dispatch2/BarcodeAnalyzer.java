/*
 * Feeds camera frames into a barcode scanner, in one of two variants chosen by the constructor
 * that built the object. For each frame passed to a, it does nothing unless busy reads false and
 * cameraReady reads true. Otherwise it wraps the frame's media image and rotation into a scanner
 * input, starts the scan, and attaches a success listener that forwards results to a handler built
 * for that frame. Those handlers receive the same busy, cameraReady, resultHolder, scannedValue
 * and counterState holders. Every branch of a either closes the frame itself or leaves closing to
 * a ResourceCloser attached to the scan task.
 */
package app.dispatch2;

import K0.c0_2;
import K0.h0_2;

import Ta.A_2;

import android.content.Context;
import android.graphics.Rect;
import android.media.Image;
import android.media.ToneGenerator;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import callbacks.LambdaDispatcher;
import app.callbacks.FailureWrapper;
import app.callbacks.ResultWrapper;
import camera2.BarcodeScannerCallback;
import app.tasks.SuccessListenerAdapter;

import camera2.C_2;
import camera2.G_2;
import camera2.T_2;
import camera2.i0_2;

public final class BarcodeAnalyzer implements C_2 {
    /**
     * Set only by the constructors, 0 or 1, and chooses the branch in a; the casts of the
     * Object-typed fields below depend on it matching the constructor used.
     */
    public final int kind;
    public final f6.a_2 scanner;
    public final c0_2 busy;
    public final c0_2 cameraReady;
    public final Context context;
    /**
     * Holds a ToneGenerator when kind is 0 and a G_2 when kind is 1.
     */
    public final Object toneOrAnalysis;
    public final A_2 coroutineScope;
    public final c0_2 resultHolder;
    public final c0_2 scannedValue;
    public final h0_2 counterState;
    /**
     * Holds a c0_2 state holder when kind is 0 and a Rect when kind is 1.
     */
    public final Object previewBounds;
    /**
     * Holds an Ha.c_2 callback when kind is 0 and an M2.x_2 when kind is 1.
     */
    public final Object onResult;

    @Override // camera2.C_2
    public final void a(i0_2 imageProxy) {
        switch (this.kind) {
            case 0:
                // Frames that arrive while busy is true, or before cameraReady is true, are closed
                // at once without being scanned.
                if (!((Boolean) this.busy.getValue()).booleanValue() && ((Boolean) this.cameraReady.getValue()).booleanValue()) {
                    c0_2 mutableState = (c0_2) this.previewBounds;
                    Ha.c_2 callback = (Ha.c_2) this.onResult;
                    ToneGenerator toneGenerator = (ToneGenerator) this.toneOrAnalysis;
                    // A new handler is built for each accepted frame, and every one gets the same
                    // shared state holders.
                    RepeatCodeHandler repeatCodeHandler = new RepeatCodeHandler(this.context, toneGenerator, this.coroutineScope, (MutableState) this.busy, (MutableState) this.cameraReady, (MutableState) this.resultHolder, (MutableState) this.scannedValue, this.counterState, (MutableState) mutableState, (Function1) callback);
                    Image image = imageProxy.b.e();
                    // imageProxy.b.e() may return null; the frame is then closed without scanning.
                    if (image != null) {
                        k6.a_2 fromMediaImage = k6.a_2.a(image, imageProxy.e.d());
                        U4.o_2 process = ((j6.c_2) this.scanner).i(fromMediaImage);
                        // Success results reach the handler through ResultWrapper variant 11;
                        // unlike kind 1, this branch registers no failure listener.
                        SuccessListenerAdapter successListener = new SuccessListenerAdapter(2, new ResultWrapper(11, repeatCodeHandler));
                        H.f_2 mainThread = U4.j_2.a;
                        process.b(mainThread, successListener);
                        // Close the frame once the scan task has completed.
                        process.b.r(new U4.m_2(mainThread, new ResourceCloser(imageProxy, 0)));
                        process.n();
                        return;
                    }
                    imageProxy.close();
                    return;
                }
                imageProxy.close();
                return;
            default:
                if (!((Boolean) this.busy.getValue()).booleanValue() && ((Boolean) this.cameraReady.getValue()).booleanValue()) {
                    // Kind 1 gives BarcodeScannerCallback the G_2 and M2.x_2 in place of the tone
                    // generator and callback that kind 0 uses.
                    BarcodeScannerCallback barcodeScannerCallback = new BarcodeScannerCallback((G_2) this.toneOrAnalysis, this.context, (M2.x_2) this.onResult, this.coroutineScope, this.busy, this.cameraReady, this.resultHolder, this.counterState, this.scannedValue);
                    Image image2 = imageProxy.b.e();
                    if (image2 != null) {
                        T_2 imageInfo = imageProxy.e;
                        k6.a_2 fromMediaImage2 = k6.a_2.a(image2, imageInfo.d());
                        // Only kind 1 logs the rotation, at verbose level, once for each frame it
                        // scans.
                        Log.v("BarcodeScannerScreen", "Processing image with rotation: " + imageInfo.d() + " degrees");
                        U4.o_2 process2 = ((j6.c_2) this.scanner).i(fromMediaImage2);
                        Rect rect2 = (Rect) this.previewBounds;
                        // The success listener also gets the preview Rect and the frame itself,
                        // bundled in a LambdaDispatcher.
                        SuccessListenerAdapter successListener2 = new SuccessListenerAdapter(12, new LambdaDispatcher(rect2, imageProxy, barcodeScannerCallback));
                        H.f_2 mainThread2 = U4.j_2.a;
                        process2.b(mainThread2, successListener2);
                        // Failures go to FailureWrapper variant 27, and the completion listener
                        // below still closes the frame.
                        process2.a(mainThread2, new FailureWrapper(27));
                        // Close the frame once the scan task has completed.
                        process2.b.r(new U4.m_2(mainThread2, new ResourceCloser(imageProxy, 1)));
                        process2.n();
                        return;
                    }
                    imageProxy.close();
                    return;
                }
                imageProxy.close();
                return;
        }
    }

    /**
     * Builds the kind 1 variant, which stores a Rect in previewBounds and a G_2 in toneOrAnalysis.
     */
    public BarcodeAnalyzer(j6.c_2 barcodeScanner, Rect rect, c0_2 mutableState, c0_2 mutableState2, G_2 analysis, Context context, M2.x_2 resultTarget, A_2 coroutineScope, c0_2 mutableState3, h0_2 intState, c0_2 mutableState4) {
        this.kind = 1;
        this.scanner = barcodeScanner;
        this.previewBounds = rect;
        this.busy = mutableState;
        this.cameraReady = mutableState2;
        this.toneOrAnalysis = analysis;
        this.context = context;
        this.onResult = resultTarget;
        this.coroutineScope = coroutineScope;
        this.resultHolder = mutableState3;
        this.counterState = intState;
        this.scannedValue = mutableState4;
    }

    /**
     * Builds the kind 0 variant, which stores a ToneGenerator, an Ha.c_2 callback and a fifth
     * state holder in previewBounds.
     */
    public BarcodeAnalyzer(f6.a_2 scannerHandle, c0_2 mutableState, c0_2 mutableState2, Context context, ToneGenerator toneGenerator, A_2 coroutineScope, c0_2 mutableState3, c0_2 mutableState4, h0_2 intState, c0_2 mutableState5, Ha.c_2 callback) {
        this.kind = 0;
        this.scanner = scannerHandle;
        this.busy = mutableState;
        this.cameraReady = mutableState2;
        this.context = context;
        this.toneOrAnalysis = toneGenerator;
        this.coroutineScope = coroutineScope;
        this.resultHolder = mutableState3;
        this.scannedValue = mutableState4;
        this.counterState = intState;
        this.previewBounds = mutableState5;
        this.onResult = callback;
    }
}
