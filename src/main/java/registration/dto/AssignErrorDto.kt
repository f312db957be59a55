/*
 * Serializable error body with an optional message, code and nested details, each defaulting to
 * null.
 */
package registration.dto

import kotlinx.serialization.Serializable

@Serializable
data class AssignErrorDto(
    val error: String? = null,
    val code: String? = null,
    val details: AssignErrorDetailsDto? = null
)
