// Stand-in for androidx.camera.core.ImageAnalysis.Analyzer (short name camera2.C_2): the real interface; each frame CameraX hands to analyze() goes on to a(i0_2), the ImageProxy stand-in (Java, for the default method Java implementors rely on).
package camera2;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

public interface C_2 extends ImageAnalysis.Analyzer {

    /** analyze(image), as implemented by the app. The implementation must close the frame. */
    void a(i0_2 imageProxy);

    @Override
    default void analyze(@NonNull ImageProxy image) {
        a(new i0_2(image));
    }
}
