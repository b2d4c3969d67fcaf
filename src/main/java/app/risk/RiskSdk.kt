/*
 * Sets up signing and device risk checks: initialize records a weak Application reference and the
 * Config, builds a new NsiSigner from the signing settings on every call, and creates the
 * RiskyClient only once.
 */
package app.risk

import android.app.Application
import app.signing.NsiSigner
import app.signing.Signer
import app.signing.SigningConfig
import app.guard.RiskyClient
import app.guard.RiskyClientImpl
import app.guard.RiskyConfigBuilder
import java.lang.ref.WeakReference

object RiskSdk {
    private val TAG = javaClass.simpleName
    var appRef: WeakReference<Application>? = null
    var config = Config()
    @JvmStatic
    var engine: Signer? = null
    @JvmStatic
    var device: RiskyClient? = null

    data class Config(
        var debug: Boolean = false,
        val signingConfig: SigningConfig = SigningConfig(),
        val guardConfig: RiskyConfigBuilder = RiskyConfigBuilder(),
    ) {
        /** The device client's settings, as the native checks (Nsi1, Nsi2) read them. */
        val device: RiskyConfigBuilder get() = guardConfig
    }

    /**
     * Mutates the current config in place before passing it on to initialize.
     */
    fun configure(app: Application, init: Config.() -> Unit) {
        initialize(app, config.apply(init))
    }

    @JvmStatic
    fun initialize(app: Application, config: Config) {
        // This line is logged only when RiskManager.config.debug is true, because RiskLog reads
        // that flag rather than the debug flag in this Config.
        RiskLogHolder.logger.logDebug(TAG, "initialize :: config = $config")
        appRef = WeakReference(app)
        RiskSdk.config = config
        engine = NsiSigner(
            config.signingConfig.version,
            config.signingConfig.key,
            config.signingConfig.verifySign,
            config.signingConfig.versionNew,
            config.signingConfig.keyNew,
            config.signingConfig.iSigningServiceCallBack
        )
        // Later calls keep the first client, so a changed guardConfig does not reach it.
        if (device == null) {
            device = RiskyClientImpl(app, config.guardConfig)
        }
    }
}
