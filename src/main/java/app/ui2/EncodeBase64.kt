package app.ui2

import android.util.Base64

/**
 * Base64 (NO_WRAP) of the bytes [select] picks from [value], e.g. a wallet snapshot's KSN or MAC
 * stored on a transaction.
 */
fun <T> encodeBase64(value: T, select: (T) -> ByteArray): String =
    Base64.encodeToString(select(value), Base64.NO_WRAP)
