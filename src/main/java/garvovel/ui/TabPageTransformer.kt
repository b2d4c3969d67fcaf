/*
 * Names ViewPager page transformers that TabStyleTransformer can run after its own styling.
 */
package garvovel.ui

import androidx.viewpager.widget.ViewPager

interface TabPageTransformer : ViewPager.PageTransformer
