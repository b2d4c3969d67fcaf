package app.analytics

/**
 * The analytics collection settings that AppLogger reads through `Analytics.instance.config()`: whether log
 * lines also go to Crashlytics as breadcrumbs (off unless set).
 */
class AnalyticsConfig(val collect: Collect = Collect()) {
    class Collect(val firebaseConfig: FirebaseConfig = FirebaseConfig())
    class FirebaseConfig(var logEnable: Boolean = false)
}

private val analyticsConfig = AnalyticsConfig()

fun Analytics.config(): AnalyticsConfig = analyticsConfig
