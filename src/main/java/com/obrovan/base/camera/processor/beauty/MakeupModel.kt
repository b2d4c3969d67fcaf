package com.obrovan.base.camera.processor.beauty

/** One makeup look of the beauty settings, as the live settings module carries it. */
typealias MakeupModel = com.pelvinix.jalralio.config.setting.bean.module.live.MakeupModel
