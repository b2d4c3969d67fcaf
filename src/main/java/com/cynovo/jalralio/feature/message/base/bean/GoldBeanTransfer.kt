/*
 * Holds one transfer order and can be written to and read back from a Parcel by hand. Every field
 * has a default, so absent values become 0 or null. writeToParcel and
 * ParcelCreator.createFromParcel must keep the same field order, because a Parcel stores values by
 * position only.
 */
package com.cynovo.jalralio.feature.message.base.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import serialization.JsonName

@Keep
data class GoldBeanTransfer(
    /**
     * 转账记录ID
     */
    @JsonName("order_id")
    val orderId: Int = 0,
    /**
     * 转账金额
     */
    @JsonName("transfer_count")
    val transferCount: Int = 0,
    /**
     * 转账对象id
     */
    @JsonName("target_id")
    val targetId: Int = 0,
    /**
     * 转账对象nickname
     */
    val nickname: String? = null,
    /**
     * 转账对象头像
     */
    @JsonName("avatar_url")
    val avatarUrl: String? = null,
    /**
     * 留言
     */
    val note: String? = null,
    /**
     * 订单状态
     */
    @JsonName("order_status")
    val orderStatus: Int = 0,
    /**
     * 时间戳
     */
    @JsonName("order_start_time")
    val orderStartTime: String? = null,
    /**
     * 设置倒计时用的
     */
    @JsonName("order_left_seconds")
    val orderLeftSeconds: Int = 0,
    /**
     * 订单到期时间
     */
    @JsonName("order_exp_time")
    val orderExpTime: String? = null,
) : Parcelable {

    /**
     * 0 means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is three ints, three strings, int, string, int, string; any new field must go at
     * the same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(orderId)
            writeInt(transferCount)
            writeInt(targetId)
            writeString(nickname)
            writeString(avatarUrl)
            writeString(note)
            writeInt(orderStatus)
            writeString(orderStartTime)
            writeInt(orderLeftSeconds)
            writeString(orderExpTime)
        }
    }

    class ParcelCreator : Parcelable.Creator<GoldBeanTransfer> {
        override fun createFromParcel(parcel: Parcel): GoldBeanTransfer {
            // Arguments are positional, so each read fills the constructor parameter in
            // declaration order, matching the write sequence.
            return GoldBeanTransfer(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<GoldBeanTransfer?> {
            // Returns a null-filled array of the requested size.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoldBeanTransfer> = ParcelCreator()
    }

}
