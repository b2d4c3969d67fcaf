package app.gift.model

/*
* 幸运礼物信息
* */
class GiftPanelLuckyInfo(
    val showImage: String,
    val ruleUrl: String,
    val ruleH5: String,
    val luckyDataUrl: String
)
