package com.obrovan.core.liveroom.event

/**
 * Asks an open member card to close.
 */
class EventCloseCardDialog
