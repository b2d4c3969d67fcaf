package app.event

/**
 * The scroll state (RecyclerView.SCROLL_STATE_*) of the home recommend list, posted on the EventBus.
 */
class HomeListScrollStateEvent(val scrollState: Int)
