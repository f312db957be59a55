/*
 * Performs one action bound to the context, chosen by kind. Kind 0 builds an object from c6.c_2
 * configured with 0.25 and the context, kind 1 creates a client, kind 2 opens Bluetooth settings,
 * and any other kind opens this app's details page in system settings. The two settings actions
 * return Unit.
 */
package app.di.factory

import app.ui2.createClient
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class SystemActionFactory(val context: Context, val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        val context: Context = this.context
        when (kind) {

            0 -> {
                val builder = c6.c_2(0.toByte(), 21)
                builder.v(0.25, context)
                return builder.m()
            }

            1 -> return createClient(context)

            2 -> {
                context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS).addFlags(268435456))
                return Unit
            }

            else -> {
                context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null)).addFlags(268435456))
                return Unit
            }
        }
    }
}
