/*
 * Static pass-throughs to android.os.Trace that take the int argument first and reorder it into
 * Trace's parameter order.
 */
package tracing;

import android.os.Trace;

public abstract class TraceSections {

    /**
     * n is the cookie that pairs this begin with the matching endAsyncSection call.
     */
    public static void beginAsyncSection(int n, String sectionName) {
        Trace.beginAsyncSection(sectionName, n);
    }

    public static void endAsyncSection(int inc, String section) {
        Trace.endAsyncSection(section, inc);
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    public static void setCounter(int val, String name) {
        Trace.setCounter(name, val);
    }
}
