/*
 * Converts gift-record members to chat members field by field, flattening the nested brand values;
 * a null brand leaves all four of them null.
 */
@file:JvmName("ChatMsgMemberKt")

package com.obrovan.core.liveroom.ui.chat.bean

import com.obrovan.core.liveroom.repo.bean.GiftRecordMember

fun GiftRecordMember.toChatMsgMember(): ChatMsgMember = ChatMsgMember(id, sex, member_id, avatar_url, nickname, brand?.decorate, brand?.svga_name, brand?.medal_suit,brand?.effect_url,age)
fun List<GiftRecordMember>.toChatMsgMembers(): List<ChatMsgMember> = map { it.toChatMsgMember() }
