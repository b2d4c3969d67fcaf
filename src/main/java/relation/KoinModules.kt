/*
 * Gathers this feature's Koin modules, currently only relationModule, into one array.
 */
package relation

internal object KoinModules {

    val modules = arrayOf(
        RelationModuleHolder.relationModule,
    )
}
