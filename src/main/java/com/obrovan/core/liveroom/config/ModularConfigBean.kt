package com.obrovan.core.liveroom.config

import json.JsonBean

/** The Android module switches of the live config (android_module_config); no field is read yet. */
class ModularConfigBean : JsonBean()
