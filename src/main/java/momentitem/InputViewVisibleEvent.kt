package momentitem

import app.base.BaseEvent

/** Posted when a moment's comment input shows, so the list under it can scroll the commented item into view. */
class InputViewVisibleEvent : BaseEvent()
