package moment.item

import app.base.BaseEvent

// Empty Moment
open class EmptyMomentItem() : BaseEvent()
