package live.facade

import app.pay2.PayManager

/**
 * The custom (H5) pay channel's manager type, as LiveRoomFacade is Google's: TallaLinServiceManager asks the
 * providers for it.
 */
interface ZalveLiaFacade : PayManager {
}
