/*
 * Top-level access to the same foundation logger object the internal object holds.
 */
package foundation

import app.log4.Logger

fun getFeature(): Logger = FoundationFeature.FEATURE
