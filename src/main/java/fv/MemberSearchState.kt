package fv

import com.jalralio.feature.moment.common.bean.Post

/** The short-video feed's state: nothing loaded yet, the posts loaded so far, or the last error. */
sealed class MemberSearchState {
    object EmptyState : MemberSearchState()
    class ResultsState(val items: List<Post>) : MemberSearchState()
    class ErrorState(val message: String) : MemberSearchState()
}
