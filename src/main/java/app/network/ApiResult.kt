package app.network

/**
 * Outcome of an [ApiClient] call: [ApiResultSuccess] (2xx with the decoded body),
 * [ApiResultFailure] (non-2xx with the raw body) or [ApiResultError] (transport, size or decoding
 * error). Sealed, so a `when` over the three cases needs no else branch.
 */
public sealed class ApiResult<out T>
