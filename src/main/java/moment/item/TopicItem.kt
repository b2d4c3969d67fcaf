package moment.item

import app.base.BaseEvent

// Topic Item
class TopicItem : BaseEvent()
