package app.common

/**
 * Where the start-up guard sends the navigation after a change of login or card state:
 * [app.ui.host.RouteRedirect] to a route, or [app.ui.host.NoRedirect] to stay.
 */
interface RouteDecision
