package app.network.guard

import java.io.IOException

/**
 * Thrown by the client's guards before or instead of a request: no connection, a host outside the
 * allowlist, or a response larger than the library cap. An [IOException], so callers that map I/O
 * failures to network errors treat it the same way.
 *
 * [code] is 0 when the guard had no HTTP status to report (for example, no connection).
 */
public class NetworkGuardException @JvmOverloads constructor(
    message: String,
    public val code: Int = 0,
) : IOException(message)
