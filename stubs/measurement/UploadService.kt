// Stand-in for Firebase measurement's upload handler (takes the response of an upload); plain interface.
package measurement

import java.io.IOException

interface UploadService {
    fun handleUploadResponse(
        tag: String,
        indexListIndex: Int,
        ex: IOException?,
        responseBody: ByteArray?,
        headers: Map<String, Any?>?,
    )
}
