package app.ui.event

/** A one-shot UI signal; the collector runs its callback when it arrives. */
enum class Signal {
    Requested,
}
