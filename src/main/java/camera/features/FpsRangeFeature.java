/*
 * A Feature of type FPS_RANGE whose instance limits are both fixed at 60, which toString prints as
 * FpsRangeFeature(minFps=60, maxFps=60). DEFAULT_FPS_RANGE is a separate static Range from 30 to
 * 30.
 */
package camera.features;

import android.util.Range;
import app.task.Feature;

public final class FpsRangeFeature extends Feature {
    public final FeatureType type = FeatureType.FPS_RANGE;
    public final int minFps = 60;
    public final int maxFps = 60;
    public static final Range DEFAULT_FPS_RANGE = new Range(30, 30);

    @Override
    public final FeatureType getType() {
        return this.type;
    }

    public final String toString() {
        return "FpsRangeFeature(minFps=" + this.minFps + ", maxFps=" + this.maxFps + ')';
    }
}
