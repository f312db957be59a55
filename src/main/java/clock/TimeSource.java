/*
 * Single-method interface whose now returns the current time as a long.
 */
package clock;

public interface TimeSource {
    long now();
}
