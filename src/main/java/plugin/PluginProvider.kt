package plugin

/** A feature's Koin plugin registry: the object that lists the feature's modules (its getPlugins). */
interface PluginProvider
