/*
 * Property plugin for the Sensors Analytics SDK that reports HIGH priority among property plugins,
 * while its properties callback leaves the supplied fetcher unchanged.
 */
package com.obrovan.base.analysis.service.sensors

import androidx.annotation.Keep
import com.sensorsdata.analytics.android.sdk.plugin.property.SAPropertyPlugin
import com.sensorsdata.analytics.android.sdk.plugin.property.SAPropertyPluginPriority
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertiesFetcher

@Keep
class MlSaPropertyPlugin : SAPropertyPlugin() {

    override fun priority(): SAPropertyPluginPriority {
        return SAPropertyPluginPriority.HIGH
    }

    override fun properties(fetcher: SAPropertiesFetcher) {
    }
}
