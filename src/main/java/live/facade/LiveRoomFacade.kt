/*
 * Defines a live-room facade type that adds nothing beyond PayManager.
 */
package live.facade

import app.pay2.PayManager

interface LiveRoomFacade : PayManager {
}
