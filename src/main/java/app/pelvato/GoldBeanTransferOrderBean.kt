/*
 * Immutable record of one gold bean transfer order: its id, who sends, who receives, how many, the
 * note, its status and its time and expiry fields.
 */
package app.pelvato

data class GoldBeanTransferOrderBean(
    /**
     * 订单id
     */
    val orderId: Int,
    /**
     * 转赠发起人
     */
    val transferMember: GoldMember,
    /**
     * 接收方
     */
    val receiverMember: GoldMember,
    /**
     * 转赠金币数
     */
    val transferCount: Int,
    /**
     * 转赠理由
     */
    val note: String,
    /**
     * 订单状态
     */
    val orderStatus: Int,
    /**
     * 订单生成时间
     */
    val orderStartTime: String,
    /**
     * 订单剩余时间
     */
    val orderLeftSeconds: Int,
    /**
     * 订单过期时间
     */
    val orderExpTime: Long,
)
