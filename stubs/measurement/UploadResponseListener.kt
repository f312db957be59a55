// Stand-in for Firebase measurement's upload callback (response of one batch upload); plain interface.
package measurement

import java.io.IOException

interface UploadResponseListener {
    fun onUploadResponse(
        tag: String,
        indexListIndex: Int,
        ex: IOException?,
        responseBody: ByteArray?,
        headers: Map<String, Any?>?,
    )
}
