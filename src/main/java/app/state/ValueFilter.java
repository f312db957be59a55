/*
 * Contract for key handling: accept or suppress a PanKey, and convert a DeviceNameKey.
 */
package app.state;

import app.conversion.Conversion;
import app.device.DeviceNameKey;
import app.dispatch.PanKey;

public interface ValueFilter {
    boolean accepts(PanKey eventCode);

    boolean isSuppressed(PanKey eventCode);

    Conversion convert(DeviceNameKey keyEvent);
}
