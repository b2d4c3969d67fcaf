package event

/** A touch on a chat's message list: the input bar folds its keyboard and panels away. */
class HideInputEvent
