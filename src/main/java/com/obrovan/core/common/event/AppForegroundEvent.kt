package com.obrovan.core.common.event

import app.base.BaseEvent

/** Posted on the EventBus when the app comes to the foreground. */
class AppForegroundEvent : BaseEvent()
