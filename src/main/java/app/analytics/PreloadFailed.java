/*
 * Analytics event named "preload_failed" carrying one ErrorKind; equals compares it by reference
 * and hashCode delegates to it.
 */
package app.analytics;

public final class PreloadFailed implements AnalyticsEvent {
    public final ErrorKind errorKind;

    public PreloadFailed(ErrorKind errorKind) {
        this.errorKind = errorKind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreloadFailed)) {
            return false;
        }
        PreloadFailed other = (PreloadFailed) obj;
        return errorKind == other.errorKind;
    }

    @Override
    public final String getName() {
        return "preload_failed";
    }

    @Override
    public final int hashCode() {
        // A null errorKind makes this throw NullPointerException, so one must always be supplied.
        return errorKind.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the short label Failed, not the class name.
        return "Failed(errorKind=" + errorKind + ")";
    }
}
