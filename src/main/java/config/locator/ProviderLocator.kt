/*
 * Returns the plugin instance that ProviderHolder holds, read again on every call.
 */
package config.locator

import provider.ProviderHolder
import plugin.PluginInstance

object ProviderLocator {

    fun getProvider(): PluginInstance {
        return ProviderHolder.provider.get()
    }
}
