/*
 * Adapts RedPacketApi to GrabRedPacketSendRepo. sendRedPacket spreads a SendRedPacketData into the
 * call's separate arguments and reduces the awaited reply to a Boolean. getSendRedPacketConfig
 * maps the server's regular and grand sections into SendRedPacketConfigData. Both suspend on
 * await(). In both methods a null or unsuccessful reply becomes false or null.
 */
package app.redpacket

import redpacket.CoinsData
import redpacket.CoinsRedPacketData
import redpacket.CountData
import redpacket.NormalRedPacketData
import redpacket.OptionData
import redpacket.RedPacketFloatData
import redpacket.SendRedPacketConfigData
import redpacket.SendRedPacketData
import redpacket.SuperRedPacketData

class GrabRedPacketSendRepoImp(
    private val api: RedPacketApi
) : GrabRedPacketSendRepo {

    /**
     * Each field of data is passed through unchanged, next to the room, member, session type and
     * extendData arguments.
     */
    override suspend fun sendRedPacket(
        roomId: String,
        memberId: String,
        sessionType: Int,
        extendData: String,
        data: SendRedPacketData
    ): Boolean {
        // A null reply and a reply whose isSuccess is false both give false, so only an explicit
        // success gives true.
        return api.sendRedPacket(
            roomId,
            memberId,
            sessionType,
            extendData,
            data.redPacketType,
            data.coinsCount,
            data.redPacketCount,
            data.delayType,
            data.includeType
        ).await()?.isSuccess == true
    }

    /**
     * A successful reply always yields a config object, even when resp.data is null; in that case
     * every list is empty and every string is blank.
     */
    override suspend fun getSendRedPacketConfig(): SendRedPacketConfigData? {
        // The return inside this block leaves the whole function with the mapped config, so the
        // final return null runs only when this block does not return.
        api.getRedPacketConfig().await()?.let { resp ->
            if (resp.isSuccess) {
                // Missing parts of the response fall back to empty lists and strings
                return resp.data.let { result ->
                    return@let SendRedPacketConfigData(
                        normalRedPacketData = result?.regular.let { regular ->
                            NormalRedPacketData(
                                coinsList = regular?.gold_count_list?.map {
                                    // A missing icon becomes an empty string, and gold_count is
                                    // copied as given. regular is read with a plain let rather
                                    // than ?.let, so NormalRedPacketData is built even when
                                    // regular is null; a reply with no regular section gives four
                                    // empty lists.
                                    CoinsData(
                                        it.icon ?: "",
                                        it.gold_count
                                    )
                                } ?: emptyList(),
                                redPacketList = regular?.number_list?.map { CountData(it) }
                                    ?: emptyList(),
                                delayList = regular?.delay_type_list?.map {
                                    // Delay options keep the server's value and turn a missing
                                    // text into an empty string; the include options below follow
                                    // the same rule.
                                    OptionData(
                                        it.value,
                                        it.text ?: ""
                                    )
                                } ?: emptyList(),
                                includeList = regular?.include_type_list?.map {
                                    OptionData(
                                        it.value,
                                        it.text ?: ""
                                    )
                                } ?: emptyList()
                            )
                        },
                        superRedPacketData = result?.grand.let { grand ->
                            SuperRedPacketData(
                                coinsRedPacketList = grand?.combine_list?.map {
                                    // Each grand combination pairs a gold_count with a packet
                                    // number, both copied as given.
                                    CoinsRedPacketData(
                                        it.gold_count,
                                        it.number
                                    )
                                } ?: emptyList(),
                                delayList = grand?.delay_type_list?.map {
                                    OptionData(
                                        it.value,
                                        it.text ?: ""
                                    )
                                } ?: emptyList(),
                                includeList = grand?.include_type_list?.map {
                                    // As with the regular section, a null grand section still
                                    // builds SuperRedPacketData, with empty lists and a float
                                    // banner whose background and icon are empty strings.
                                    OptionData(
                                        it.value,
                                        it.text ?: ""
                                    )
                                } ?: emptyList(),
                                floatData = grand?.broadcast_banner.let { bb ->
                                    RedPacketFloatData(
                                        background = bb?.background
                                            ?: "",
                                        icon = bb?.icon ?: ""
                                    )
                                }
                            )
                        },
                        limitDesc = result?.grand_desc ?: "",
                        h5Url = result?.rule_url ?: ""
                    )
                }
            }
        }
        // Reached when the awaited reply is null or its isSuccess is false.
        return null
    }
}
