package app.ui.host

import app.common.RouteDecision

/** The current screen may stay. */
object NoRedirect : RouteDecision {
    override fun toString(): String = "NoRedirect"
}
