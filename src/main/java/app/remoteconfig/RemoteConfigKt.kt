package app.remoteconfig

/**
 * Ignores its ConfigRoot receiver and simply returns EnvHolder.getInstance().
 */
fun ConfigRoot.getRemoteConfig(): EnvHolder {
    return EnvHolder.getInstance()
}
