/*
 * Describes a subject: only subject_id and subject_type must be present, and the other fields fall
 * back to defaults.
 */
package auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.collections.emptyList

@Serializable
@SerialName("com.symetia.mobile.terminal.auth.data.remote.dto.UserProfileDto")
data class UserProfileDto(
    @SerialName("subject_id") val subjectId: String,
    @SerialName("subject_type") val subjectType: String,
    @SerialName("tenant_id") val tenantId: String? = null,
    @SerialName("tenant_path") val tenantPath: String? = null,
    val roles: List<String> = emptyList(),
    val email: String? = null
)
