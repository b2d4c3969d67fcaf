package rtc.preproc

/**
 * The frame size the video processor is set up for.
 */
data class ProcessorSize(val width: Int, val height: Int)
