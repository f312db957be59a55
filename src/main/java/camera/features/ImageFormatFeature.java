/*
 * A Feature of type IMAGE_FORMAT with its output format fixed at 1.
 */
package camera.features;

import app.task.Feature;
import util.BundleHelper;

public final class ImageFormatFeature extends Feature {
    public final FeatureType type = FeatureType.IMAGE_FORMAT;
    public final int imageCaptureOutputFormat = 1;

    @Override
    public final FeatureType getType() {
        return this.type;
    }

    public final String toString() {
        String str;
        StringBuilder sb = new StringBuilder("ImageFormatFeature(imageCaptureOutputFormat=");
        int i = this.imageCaptureOutputFormat;
        // The label comes from the format value: 0 is JPEG, 1 is JPEG_R, and anything else becomes
        // UNDEFINED(n). With the fixed 1, the label is JPEG_R.
        if (i == 0) {
            str = "JPEG";
        } else if (i == 1) {
            str = "JPEG_R";
        } else {
            str = "UNDEFINED(" + i + ")";
        }
        return BundleHelper.appendAndBuild(sb, str, ')');
    }
}
