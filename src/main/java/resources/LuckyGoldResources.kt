/*
 * Holds five consume grade drawables and three extend brand icons as static fields, numbered in
 * their names from 1 to 5 and from 1 to 3.
 */
package resources

import com.melnetia.jalralio.R

/** Resource ids read through LuckyGoldResources (their resources: res/values/shared-base.xml, res/layout). */
object LuckyGoldResources {
    /**
     * No field exists for grade 0 or grade 6, so the grades run from 1 to 5 only.
     */
    @JvmField val consumeGrade1: Int = R.drawable.consumeGrade1
    @JvmField val consumeGrade2: Int = R.drawable.consumeGrade2
    @JvmField val consumeGrade3: Int = R.drawable.consumeGrade3
    @JvmField val consumeGrade4: Int = R.drawable.consumeGrade4
    @JvmField val consumeGrade5: Int = R.drawable.consumeGrade5
    @JvmField val extendBrandIcon1: Int = R.drawable.extendBrandIcon1
    @JvmField val extendBrandIcon2: Int = R.drawable.extendBrandIcon2
    @JvmField val extendBrandIcon3: Int = R.drawable.extendBrandIcon3
}
