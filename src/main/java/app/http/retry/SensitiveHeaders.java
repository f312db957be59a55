package app.http.retry;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Fixed set of header names marked sensitive; lookups are case-sensitive, so X-Api-Key and api-key
 * are separate entries.
 */
public abstract class SensitiveHeaders {
    public static final Set<String> sensitiveHeaderNames = SetsKt.setOf(new String[]{"Authorization", "X-Api-Key", "api-key", "Cookie", "Set-Cookie", "Proxy-Authorization", "WWW-Authenticate", "X-Auth-Token", "X-Session-Token", "X-Access-Token"});
}
