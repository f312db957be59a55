package util

/**
 * Ends a toString builder: appends the last field's [value], then the closing [suffix], and returns
 * the built string.
 */
fun finishWith(builder: StringBuilder, value: String, suffix: String): String =
    builder.append(value).append(suffix).toString()
