package sdk

import app.log4.Logger
import pushcore.PushLogger

/**
 * The logger of the push SDK's services (the IPC service logs through it).
 */
fun sdkLogger(): Logger = PushLogger.logger
