/*
 * Marker subtype of AnalyticsEvent that groups security events without adding methods.
 */
package app.analytics;

public interface SecurityEvent extends AnalyticsEvent {
}
