package com.pelvinix.jalralio.feature.message.detail.bean

import androidx.annotation.Keep

//金豆转账订单信息
@Keep
data class GoldBeanTransferOrderResponse(
  val order_id: Int = 0,
  val coin_seller_info: TransferMember? = null,         //售卖人
  val target_member_info: TransferMember? = null,       //接收人
  val transfer_count: Int = 0,                          //转账金额
  val note: String? = null,                             //订单描述
  val order_status: Int = 0,                            //订单状态
  val order_start_time: String? = null,                 //订单创建时间
  val order_left_seconds: Int = 0,                      //剩余秒数
  val order_exp_time: Long = 0L                         //订单过期时间
)
