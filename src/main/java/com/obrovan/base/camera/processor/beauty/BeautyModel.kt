package com.obrovan.base.camera.processor.beauty

/** The beauty settings a processor applies: the model the live settings module carries. */
typealias BeautyModel = com.pelvinix.jalralio.config.setting.bean.module.live.BeautyModelConfig
