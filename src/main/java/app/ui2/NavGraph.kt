/*
 * Builds the app's navigation host and adds a helper that registers a composable destination on a
 * graph builder. AppNavHost picks a start route from the setup and login flags, then lets
 * NavGraphRoutes fill the graph. addComposableRoute wraps content into a Compose destination and
 * adds it to the builder.
 */
package app.ui2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.get
import app.di.factory.NavGraphRoutes

@Composable
fun AppNavHost(navController: NavHostController, isLoggedIn: Boolean, isSetupDone: Boolean, modifier: Modifier) {
    // The start destination is chosen once and kept across recompositions.
    val startDestination = remember {
        // Setup is checked before login: with isSetupDone false the start is bootstrap_setup, even
        // when isLoggedIn is true.
        if (!isSetupDone) {
            "bootstrap_setup"
        } else if (!isLoggedIn) {
            "login_screen"
        } else {
            "transactions_screen"
        }
    }
    NavHost(navController, startDestination, modifier) {
        // Whatever NavGraphRoutes returns is applied to this graph builder to register the
        // destinations.
        NavGraphRoutes(navController, 1)(this)
    }
}

fun NavGraphBuilder.addComposableRoute(
    route: String,
    content: Any
) {
    val builder = this
    val navigator = builder.provider[ComposeNavigator::class]
    // content is passed on as the composable lambda type that the destination builder expects.
    val composeDestination = ComposeNavigatorDestinationBuilder(navigator, route, S0.d_2.uncheckedCast<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>(content))
    // Both lists are empty, so the destination gets no arguments and no deep links.
    val arguments = emptyList<NamedNavArgument>()
    for ((argumentName, argument) in arguments) {
        composeDestination.argument(argumentName, argument)
    }
    val deepLinks = emptyList<NavDeepLink>()
    for (deepLink in deepLinks) {
        composeDestination.deepLink(deepLink)
    }
    // Adds the built destination to the graph under route.
    builder.destination(composeDestination)
}
