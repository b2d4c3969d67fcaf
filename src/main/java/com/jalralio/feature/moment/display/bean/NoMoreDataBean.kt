/*
 * A JsonBean carrying one mutable display string, which defaults to "No more".
 */
package com.jalralio.feature.moment.display.bean

import json.JsonBean

class NoMoreDataBean(
    var text: String = "No more"
) : JsonBean()
