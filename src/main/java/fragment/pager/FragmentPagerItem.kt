package fragment.pager

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * The arguments of one tab's fragment, filled by key ([extras] is what the fragment receives).
 */
class FragmentPagerItem {
    val extras: Bundle = Bundle()

    fun putInt(key: String, value: Int) = apply { extras.putInt(key, value) }

    fun putString(key: String, value: String?) = apply { extras.putString(key, value) }

    fun putBoolean(key: String, value: Boolean) = apply { extras.putBoolean(key, value) }

    fun putSerializable(key: String, value: Serializable?) = apply { extras.putSerializable(key, value) }

    fun putParcelable(key: String, value: Parcelable?) = apply { extras.putParcelable(key, value) }
}
