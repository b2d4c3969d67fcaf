/*
 * Data holder for a digest string, a sync-limit flag and an optional NoOpTask.
 */
package app.config

import app.noop.NoOpTask

data class Config(
    var msgDigest: String? = "",
    var isMsgSyncLimit: Boolean = false,
    val msgCipher: NoOpTask? = null,
)
