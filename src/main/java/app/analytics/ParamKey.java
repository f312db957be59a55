package app.analytics;

/** A parameter key with its wire name. */
public interface ParamKey {

    /**
     * Returns the name sent as the event parameter key.
     */
    String key();
}
