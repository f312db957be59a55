/*
 * Maps a numeric index to the wire name of an event parameter: index 0 gives error_kind and every
 * other index gives op.
 */
package app.analytics;

/** Parameter keys attached to analytics events. */
public final class EventParamKey implements ParamKey {
    public static final EventParamKey ERROR_KIND = new EventParamKey(0);
    public static final EventParamKey OP = new EventParamKey(1);
    
    public final int index;

    public EventParamKey(int index) {
        this.index = index;
    }

    @Override
    public String key() {
        // Any index except 0 yields op. For example, new EventParamKey(5).key() returns op.
        switch (index) {
            case 0: return "error_kind";
            default: return "op";
        }
    }
}
