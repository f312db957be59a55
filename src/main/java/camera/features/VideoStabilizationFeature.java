/*
 * A Feature of type VIDEO_STABILIZATION whose mode is fixed at PREVIEW, printed by enum name in
 * toString. DEFAULT_MODE is a separate static OFF value.
 */
package camera.features;

import app.task.Feature;

public final class VideoStabilizationFeature extends Feature {
    public final FeatureType type = FeatureType.VIDEO_STABILIZATION;
    public final StabilizationMode mode = StabilizationMode.PREVIEW;
    public static final StabilizationMode DEFAULT_MODE = StabilizationMode.OFF;

    @Override
    public final FeatureType getType() {
        return this.type;
    }

    public final String toString() {
        return "VideoStabilizationFeature(mode=" + this.mode.name() + ')';
    }
}
