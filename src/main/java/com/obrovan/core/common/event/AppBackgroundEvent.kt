package com.obrovan.core.common.event

import app.base.BaseEvent

/** Posted on the EventBus when the app goes to the background. */
class AppBackgroundEvent : BaseEvent()
