package beauty.config

import com.obrovan.base.camera.processor.beauty.BeautyModel

// 美颜场景配置
data class BeautyScenario(
    var beautyModel: BeautyModel? = null,
    var scenario: String? = null, //这个用来标识使用场景
)
