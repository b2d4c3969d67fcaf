/*
 * Declares ConfigTypeA, an empty subclass of BaseEvent without members.
 */
package shared.base

import app.base.BaseEvent

class ConfigTypeA: BaseEvent()
