/*
 * Event with gift and target ids; the scene type has a default string.
 */
package com.jalralio.feature.foundation.event

import json.JsonBean

data class EvenSendFlirtGift(val giftId: Int, val targetId: String, val sceneType: String = "ligar") : JsonBean() {
}
