package provider

import java.util.function.Supplier
import org.koin.core.context.GlobalContext
import plugin.PluginInstance

/** Hands the plug-ins the running program: the Koin container that AppHolder started. */
object ProviderHolder {
    val provider: Supplier<PluginInstance> = Supplier { PluginInstance(PluginInstance.Container(GlobalContext.get())) }
}
