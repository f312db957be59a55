package app.analytics

/** The lazy master-secret mint started; no payload, identified only by its event name. */
object MasterSecretLazyMintStarted : AnalyticsEvent {
    override fun getName(): String = "master_secret_lazy_mint_started"
}

/** The lazy master-secret mint was moved to the background; no payload. */
object MasterSecretLazyMintBackgrounded : AnalyticsEvent {
    override fun getName(): String = "master_secret_lazy_mint_backgrounded"
}
