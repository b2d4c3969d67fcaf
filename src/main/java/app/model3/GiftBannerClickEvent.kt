package app.model3

/** Posted when a gift banner is tapped, with the tap's screen coordinates. */
class GiftBannerClickEvent(val x: Float, val y: Float)
