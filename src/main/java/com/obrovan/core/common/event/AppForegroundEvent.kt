package com.obrovan.core.common.event

/**
 * Posted on the EventBus when the app comes to the foreground.
 */
class AppForegroundEvent
