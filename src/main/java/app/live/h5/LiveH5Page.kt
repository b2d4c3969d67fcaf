package app.live.h5

/**
 * What the live room's H5 overlay shows: nothing fetched yet, no page, or the page at [Loaded.url].
 */
sealed class LiveH5Page {
    object Initial : LiveH5Page()

    object Empty : LiveH5Page()

    data class Loaded(val url: String) : LiveH5Page()
}
