/*
 * Gives ViewPager.PageTransformer a name in this package without adding anything.
 */
package app.rotate

import androidx.viewpager.widget.ViewPager

interface PageTransformer:ViewPager.PageTransformer{

}
