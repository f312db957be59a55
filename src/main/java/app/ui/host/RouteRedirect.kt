package app.ui.host

import app.common.RouteDecision

/** Navigate to [route], clearing the back stack. */
data class RouteRedirect(val route: String) : RouteDecision
