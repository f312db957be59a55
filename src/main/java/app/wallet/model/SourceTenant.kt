/*
 * Serializable tenant reference with id, name and path, where the class and each field carry
 * explicit serial names.
 */
package app.wallet.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.mobile.terminal.core.model.SourceTenant")
data class SourceTenant(
    @SerialName("")
    val id: String,
    @SerialName("name")
    val name: String,
    @SerialName("path")
    val path: String
)
