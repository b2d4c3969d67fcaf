/*
 * Event pairing a target id with a minimum height given as an integer.
 */
package com.jalralio.feature.foundation.event

import json.JsonBean

data class EvenSetPostMinHeight(
    val targetId: String,
    val height: Int
) : JsonBean() {
}
