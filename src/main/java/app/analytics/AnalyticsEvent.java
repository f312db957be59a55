/*
 * Contract for analytics events: each implementation supplies a fixed event name.
 */
package app.analytics;

public interface AnalyticsEvent {
    String getName();
}
