/*
 * Outcome of loading family items: the item list, or an error message.
 */
package app.minevex

import family.FamilyInfo2

sealed class ItemsState{
    class ItemsLoaded(val items:List<FamilyInfo2>):ItemsState()
    class ItemsError(val message:String):ItemsState()
}
