// Stand-in for navigation-compose's rememberNavController factory lambda (invented name main.NavControllerFactory): creates the nav controller.
package main

import android.content.Context

/** `NavControllerFactory(context, 1)()` = createNavController(context): a NavHostController with the Compose navigators. */
class NavControllerFactory(private val context: Context, @Suppress("unused") private val kind: Int) : Ha.a_2 {
    override fun invoke(): Any? = M2.x_2(context)
}
