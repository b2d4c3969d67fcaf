/*
 * Data class carrying an id and matchPresenter flag, compared by both.
 */
package app.event2

data class EventSingleTeamPeach(val id:String,val matchPresenter:Boolean) {
}
