// Stand-in for androidx.security.crypto.MasterKey.Builder (invented name components.MasterKeyBuilder): hands on to the real builder.
package components

import android.content.Context
import androidx.security.crypto.MasterKey

class MasterKeyBuilder(context: Context) {
    private val builder = MasterKey.Builder(context)

    /** MasterKey.Builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM), the library's default scheme. */
    fun useDefaultScheme(): MasterKeyBuilder {
        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        return this
    }

    /** MasterKey.Builder.build(): creates the key in the Android keystore, or reuses it. */
    fun build(): MasterKey = builder.build()
}
