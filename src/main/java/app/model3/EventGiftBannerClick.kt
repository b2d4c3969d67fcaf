/*
 * Event holding the x and y screen position of a gift-banner click.
 */
package app.model3

import app.base.BaseEvent

data class EventGiftBannerClick(val xOnScreen: Float, val yOnScreen: Float): BaseEvent()
