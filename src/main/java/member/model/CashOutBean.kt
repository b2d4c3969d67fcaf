/*
 * Cash-out display record passed between Android components as a Parcelable, written and read back
 * field by field in one fixed order.
 */
package member.model

import android.os.Parcel
import android.os.Parcelable

data class CashOutBean(
    val title: String,
    val content: String,
    val route: String,
    val diamond: String,
    val buttonContent: String
): Parcelable{

    /**
     * Returns zero because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(route)
        parcel.writeString(diamond)
        parcel.writeString(buttonContent)
    }

    /**
     * Equal only when the other object has the same runtime class and all five strings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CashOutBean

        if (title != other.title) return false
        if (content != other.content) return false
        if (route != other.route) return false
        if (diamond != other.diamond) return false
        if (buttonContent != other.buttonContent) return false

        return true
    }

    /**
     * Folds the five field hashes together with multiplier 31, so objects that are equal under
     * equals get the same hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + route.hashCode()
        result = 31 * result + diamond.hashCode()
        result = 31 * result + buttonContent.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<CashOutBean> {
        /**
         * Reads the strings back in write order; a null string fails the non-null assertion and
         * throws.
         */
        override fun createFromParcel(parcel: Parcel) = CashOutBean(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<out CashOutBean?> = arrayOfNulls(size)
    }

}
