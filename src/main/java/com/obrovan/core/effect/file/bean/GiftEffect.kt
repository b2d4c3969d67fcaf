package com.obrovan.core.effect.file.bean

import json.JsonBean
import app.download.DownloadData
import java.io.File

/**
 * Gift effect.
 *
 */
class GiftEffect(
    var downloadData: DownloadData? = null,
    var zip: File? = null,
    var file: File? = null
) : JsonBean()
