/*
 * Keeps a set of player factories and asks each in turn for a player of the requested class. It
 * returns the first player whose class is assignable to that type and throws when none matches.
 */
package processor

import app.player2.PlayerFactory
import app.player2.PlayerServiceConfig
import app.player2.VideoPlayer

object ProcessorRegistry {

    private val tag = ProcessorRegistry::class.java.simpleName
    /**
     * Because this is a hash set, a factory registered twice is kept only once, and the order in
     * which factories are asked is unspecified.
     */
    private val providers = hashSetOf<PlayerFactory>()

    @JvmStatic
    fun <T : VideoPlayer> findProvider(type: Class<T>, config: PlayerServiceConfig = PlayerServiceConfig()): VideoPlayer {
        var result: VideoPlayer? = null
        providers.forEach { provider ->
            result = provider.createPlayer(type, config)
            if (result != null && type.isAssignableFrom(result!!.javaClass)) {
                return result!!
            }
        }
        // Throws if no factory returned a player of the requested type.
        if (result == null || !type.isAssignableFrom(result!!.javaClass)) throw RuntimeException("Provider for $type not found")
        return result!!
    }


    @JvmStatic
    fun registerProvider(provider: PlayerFactory) {
        logger.v(tag, "registerProcessorProvider :: provider = $provider")
        providers.add(provider)
    }
}
