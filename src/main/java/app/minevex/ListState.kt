package app.minevex

import family.FamilyInfo2

sealed class ListState{
    class ListLoaded(val data:List<FamilyInfo2>,val hasMore:Boolean,val rankUrk:String):ListState()
    /**
     * Data class, so a StateFlow skips an error equal to the current one.
     */
    data class Error(val message:String):ListState()
}
