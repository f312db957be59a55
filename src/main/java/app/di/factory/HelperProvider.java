/*
 * Returns a new ha.g_2 on every get call, with no caching here.
 */
package app.di.factory;

public final class HelperProvider implements la.d_2 {
    @Override 
    public final Object get() {
        return new ha.g_2();
    }
}
