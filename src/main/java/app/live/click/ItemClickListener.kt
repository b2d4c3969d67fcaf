/*
 * Callback for a clicked item: position, nullable member and event code defaulting to 0.
 */
package app.live.click

import app.live.model2.LiveMember

interface ItemClickListener {
    fun click(position: Int, item: LiveMember?, event: Int = 0)
}
