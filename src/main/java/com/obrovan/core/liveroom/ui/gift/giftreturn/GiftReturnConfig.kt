package com.obrovan.core.liveroom.ui.gift.giftreturn

import json.JsonBean

/** The gift-return (interactive gift) settings of the live config (gift_interact_setting); no field is read yet. */
class GiftReturnConfig : JsonBean()
