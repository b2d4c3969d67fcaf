package navigation

import app.feature.conversationFeature

/**
 * Taps on the avatar of a member whose status is engaged (1 or 2) land here. The code names no
 * screen for that status, so the tap is only logged.
 */
object MarkerRouter {
    fun mark(memberStatus: Int) {
        conversationFeature.d("MarkerRouter", "mark :: memberStatus = $memberStatus")
    }
}
