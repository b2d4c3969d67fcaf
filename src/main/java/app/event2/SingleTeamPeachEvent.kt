package app.event2

/**
 * Posted when a single-team peach is clicked; [id] names the member it belongs to and
 * [matchPresenter] tells whether that member is the room's presenter.
 */
class SingleTeamPeachEvent(val id: String, val matchPresenter: Boolean)
