// Plain stand-in for com.google.firebase.analytics.connector.AnalyticsConnector (the real SDK needs Google services): the connector hands on to the FirebaseAnalytics stand-in of the app's context.
package com.google.firebase.analytics.connector

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsConnector internal constructor(@JvmField val analytics: FirebaseAnalytics)
