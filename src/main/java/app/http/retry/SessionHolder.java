package app.http.retry;

import session.SessionStore;

/**
 * Mutable holder. session is null until assigned.
 */
public final class SessionHolder {
    public SessionStore session;
}
