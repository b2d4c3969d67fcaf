/*
 * Supplies the Koin module list for tabs, holding only the TabSource module.
 */
package app.message4

import app.log3.KoinModule
import tabs.TabSource

object MessageTabs {

    fun getTabs(): List<KoinModule> {
        return listOf<KoinModule>(
            TabSource.module()
        )
    }
}
