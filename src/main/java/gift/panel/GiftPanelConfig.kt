/*
 * Supplies a fixed one-element array of KoinModule entries, the imported module, through
 * getPlugins.
 */
package gift.panel

import app.di5.module
import app.log3.KoinModule
import plugin.PluginProvider

object GiftPanelConfig : PluginProvider {

    private val PLUGINS = arrayOf(
        module,
    )

    fun getPlugins(): Array<KoinModule> {
        return PLUGINS
    }

}
