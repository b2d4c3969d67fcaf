/*
 * Paged list outcome: items with a more-pages flag and rank URL, or an error message.
 */
package app.minevex

import family.FamilyInfo2

sealed class ListState{
    class ListLoaded(val items:List<FamilyInfo2>,val hasMore:Boolean,val rankUrl:String):ListState()
    data class ListError(val message:String):ListState()
}
