/*
 * Event that carries a single type string and extends JsonBean.
 */
package com.jalralio.feature.foundation.event

import json.JsonBean

data class EvenUpdateGuardInfo(val type: String) : JsonBean() {
}
