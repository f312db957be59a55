/*
 * ApiException with a fixed retap message for a wristband removed mid-write, plus an optional
 * IOException cause.
 */
package app.nfc2

import java.io.IOException

class WristbandRemovedException(
    cardUid: String,
    cause: IOException? = null
) : ApiException(
    "The wristband was removed mid-write. Please retap the same wristband to finish the transaction.",
    cause
)
