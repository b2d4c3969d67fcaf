package rtc.config

/**
 * CDN push settings of a channel's audio or video.
 */
class CdnConfig
