package com.obrovan.core.liveroom.ui.chat.bean

import com.google.gson.reflect.TypeToken

/**
 * 内部反序列化类,进行反序列化中的方法传递
 */
internal class SideMedalListType : TypeToken<List<EffectItem.SideMedal>>()
