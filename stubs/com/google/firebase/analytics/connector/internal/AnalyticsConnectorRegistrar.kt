// Plain stand-in for com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar (the real SDK needs Google services): its component factory builds the analytics connector from the container.
package com.google.firebase.analytics.connector.internal

import android.content.Context
import app.support.ComponentContainer
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.connector.AnalyticsConnector

class AnalyticsConnectorRegistrar {
    companion object {
        /** The AnalyticsConnector component's factory: the connector over the analytics of the container's Context. */
        @JvmStatic
        fun `_lambda$getComponents$0`(container: ComponentContainer): AnalyticsConnector =
            AnalyticsConnector(FirebaseAnalytics.getInstance(container.get(Context::class.java)))
    }
}
