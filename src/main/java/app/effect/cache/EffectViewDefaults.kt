package app.effect.cache

/**
 * Defaults of the effect views.
 */
object EffectViewDefaults {
    /** The default style of the video views: none, they take their theme's values. */
    const val VIDEO_VIEW_STYLE: Int = 0
}
