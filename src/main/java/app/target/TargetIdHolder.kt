/*
 * Event carrying a single target id string, built on BaseEvent.
 */
package app.target

import app.base.BaseEvent

class TargetIdHolder(val targetId: String) : BaseEvent()
