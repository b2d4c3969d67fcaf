/*
 * Describes a befriend effect between a left and a right member: each side's name, avatar and sex
 * code, plus content text, background, effect id and duration. It is a Parcelable, so it can be
 * passed between Android components. writeToParcel writes the ten fields in constructor order, and
 * CREATOR rebuilds an instance by reading them back in that same order. Only effectDuration can
 * change after construction.
 */
package com.obrovan.data.message.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class BeFriendEffectData(val leftMemberName: String? = null,
                              val leftMemberAvatar: String? = null,
                              val leftMemberSex: Int  = 0,
                              val rightMemberName: String? = null,
                              val rightMemberAvatar: String? = null,
                              val rightMemberSex: Int = 0,
                              val content: String? = null,
                              val contentBg: String? = null,
                              val effectId: Int = 0,
                              var effectDuration: Long = 0) : Parcelable {

  /**
   * Only code 0 counts as male, so any other value returns false.
   */
  fun isLeftMale (): Boolean {
    return leftMemberSex == 0
  }

  fun isRightMale (): Boolean {
    return rightMemberSex == 0
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The order and types written here must match createFromParcel exactly, or every later field is
   * read shifted.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(leftMemberName)
      writeString(leftMemberAvatar)
      writeInt(leftMemberSex)
      writeString(rightMemberName)
      writeString(rightMemberAvatar)
      writeInt(rightMemberSex)
      writeString(content)
      writeString(contentBg)
      writeInt(effectId)
      writeLong(effectDuration)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BeFriendEffectData> = object : Parcelable.Creator<BeFriendEffectData> {
      override fun createFromParcel(source: Parcel): BeFriendEffectData = BeFriendEffectData(
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readLong())

      override fun newArray(size: Int): Array<BeFriendEffectData?> = arrayOfNulls(size)
    }
  }
}
