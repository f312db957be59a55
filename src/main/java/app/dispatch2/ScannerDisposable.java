/*
 * Tears down the scanning resources when disposed. In order, it calls f() on the camera provider's
 * a member, calls C() on the analysis, shuts down the executor, closes the scanner and releases
 * the tone generator. Each step sits in its own try block, so a failure in one step does not stop
 * the later ones.
 */
package app.dispatch2;

import K0.H_2;
import K0.c0_2;

import android.media.ToneGenerator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import camera2.G_2;

public final class ScannerDisposable implements H_2 {
    public final ExecutorService executor;
    public final c0_2 analysisState;
    public final f6.a_2 scanner;
    public final c0_2 cameraProviderState;
    public final ToneGenerator toneGenerator;

    public ScannerDisposable(ExecutorService executorService, f6.a_2 scannerHandle, ToneGenerator toneGenerator, c0_2 mutableState, c0_2 mutableState2) {
        this.executor = executorService;
        this.scanner = scannerHandle;
        this.toneGenerator = toneGenerator;
        this.cameraProviderState = mutableState;
        this.analysisState = mutableState2;
    }

    @Override // K0.H_2
    public final void dispose() {
        ExecutorService executorService = this.executor;
        try {
            // The provider and the analysis are read from their state holders at dispose time; if
            // either is null, its step is skipped.
            T.g_2 cameraProvider = (T.g_2) this.cameraProviderState.getValue();
            if (cameraProvider != null) {
                cameraProvider.a.f();
            }
        } catch (Exception unused) {
        }
        try {
            G_2 analysis = (G_2) this.analysisState.getValue();
            if (analysis != null) {
                analysis.C();
            }
        } catch (Exception unused2) {
        }
        try {
            executorService.shutdown();
            // Waits at most one second for running tasks; the result is ignored, so dispose goes
            // on even if tasks are still running.
            executorService.awaitTermination(1L, TimeUnit.SECONDS);
        } catch (InterruptedException unused3) {
            // Restores the interrupt flag, so the caller can still see the interruption that was
            // caught here.
            Thread.currentThread().interrupt();
        }
        // The scanner is closed only after the executor has been shut down and waited on.
        try {
            ((j6.c_2) this.scanner).close();
        } catch (Exception unused4) {
        }
        try {
            ToneGenerator toneGenerator = this.toneGenerator;
            if (toneGenerator != null) {
                toneGenerator.release();
            }
        } catch (Exception unused5) {
        }
    }
}
