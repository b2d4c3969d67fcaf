/*
 * Marker interface that adds no members to ViewPager's page change listener.
 */
package ui.pager

import androidx.viewpager.widget.ViewPager

interface PageChangeListener : ViewPager.OnPageChangeListener
