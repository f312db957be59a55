/*
 * Front for native Crashlytics sessions that may not exist yet. Lookups go to the instance held in
 * delegateRef; while that is empty they fall back to a shared no-op session or to false. Opening a
 * session is not done directly but is queued as an OpenSessionTask on the listener registry.
 */
package crashlytics;

import handlers.CacheRecord;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import providers.TopUpViewModel;

import helpers.BundleHelper;

import model.OpenSessionCallback;

import work.OpenSessionTask;

public final class DeferredNativeSessions {
    public static final DefaultSelection noOpSession = new DefaultSelection();
    public final TopUpViewModel listenerRegistry;
    /**
     * Starts as null. While nothing has been set, getSession returns noOpSession, and isReady and
     * hasSessionFor return false.
     */
    public final AtomicReference delegateRef = new AtomicReference<>(null);

    public DeferredNativeSessions(TopUpViewModel listenerRegistry) {
        this.listenerRegistry = listenerRegistry;
        // Registers a CacheRecord bound to this instance during construction, so the registry
        // holds it before any method is called.
        listenerRegistry.register(new CacheRecord(21, this));
    }

    public final DefaultSelection getSession(String sessionId) {
        DeferredNativeSessions deferredNativeSessions = (DeferredNativeSessions) delegateRef.get();
        return deferredNativeSessions == null ? noOpSession : deferredNativeSessions.getSession(sessionId);
    }

    public final boolean isReady() {
        DeferredNativeSessions deferredNativeSessions = (DeferredNativeSessions) delegateRef.get();
        return deferredNativeSessions != null && deferredNativeSessions.isReady();
    }

    public final boolean hasSessionFor(String sessionId) {
        DeferredNativeSessions deferredNativeSessions = (DeferredNativeSessions) delegateRef.get();
        return deferredNativeSessions != null && deferredNativeSessions.hasSessionFor(sessionId);
    }

    public final void deferOpenSession(String sessionId, long timestamp, OpenSessionCallback callback) {
        String concat = BundleHelper.concat("Deferring native open session: ", sessionId);
        // Priority 2 is Log.VERBOSE. The message is built above either way but is only written
        // when verbose logging is enabled for the FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", concat, null);
        }
        OpenSessionTask openSessionTask = new OpenSessionTask(sessionId, timestamp, callback);
        this.listenerRegistry.register(openSessionTask);
    }
}
