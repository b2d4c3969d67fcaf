/*
 * Returns the product feature's Koin module list, which holds just dataModule.
 */
package app.product

import app.koin.modules.dataModule
import app.log3.KoinModule

object ProductItemsProvider {
    fun getItems(): List<KoinModule> {
        return listOf(
            dataModule,
        )
    }
}
