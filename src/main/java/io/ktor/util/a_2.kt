package io.ktor.util

import androidx.navigation.NavOptionsBuilder

/**
 * The navigation options of the payment screen's ways back to the charge screen (kinds 23 and 24,
 * handed to `M2.x_2.b("charge_screen", …)`): the charge screen under the payment screen is
 * replaced by a fresh one, so back leaves it as before the sale.
 */
class a_2(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo("charge_screen") { inclusive = true }
    }
}
