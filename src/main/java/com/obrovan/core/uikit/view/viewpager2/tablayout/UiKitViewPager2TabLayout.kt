/*
 * Extends TabLayout so tabs bound to a ViewPager2 show bold labels whose size depends on
 * selection: every tab's text view gets the selected size, and unselected ones are shrunk with
 * scaleX/scaleY. bindViewPager wires three pieces together: a TabLayoutMediator that builds tabs
 * through a configuration strategy, a TabScaleListener registered as the pager's page-change
 * callback, and an adapter observer that re-triggers that listener when data changes. The size,
 * color and typeface setters store their value, pass it to the current listener where it has a
 * setter, and then restyle all existing tabs through refreshTabTexts.
 */
package com.obrovan.core.uikit.view.viewpager2.tablayout

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.tablayout.ContentViewInflater
import app.ui.tablayout.TabScaleListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator as TabMediator

class UiKitViewPager2TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    private var typeface: Typeface? = null

    private val tag = UiKitViewPager2TabLayout::class.java.simpleName

    private var selectedTextSize = 24f
    private var unselectedTextSize = 16f
    private var textStyler: TabScaleListener? = null
    private var boundPager: ViewPager2? = null
    private var boundAdapter: RecyclerView.Adapter<*>? = null
    private var adapterObserver: RecyclerView.AdapterDataObserver? = null
    private var tabMediator: TabMediator? = null

    init {
        // Clearing the ripple color removes the pressed-state ripple on tabs.
        tabRippleColor = null
    }

    /**
     * Lets the superclass update tabTextColors first, because styleTab copies that list onto each
     * text view.
     */
    override fun setTabTextColors(w: Int, h: Int) {
        super.setTabTextColors(w, h)
        refreshTabTexts()
    }


    /**
     * Passes both values to the live listener so later page scrolls use them, then restyles
     * existing tabs at once.
     */
    fun setTextSizes(unselected: Float, selected: Float) {
        unselectedTextSize = unselected
        selectedTextSize = selected
        textStyler?.setSelectedScale(selected)
        textStyler?.setUnselectedScale(unselected)
        refreshTabTexts()
    }

    /**
     * Returns without binding when the pager is null or text is null or empty. Each call registers
     * a new TabScaleListener and, if an adapter exists, a new observer, replacing those of the
     * previous call.
     */
    fun bindViewPager(b: ViewPager2?, text: List<String>?, mediator: Boolean = true) {
        if (context == null || b == null || text.isNullOrEmpty()) {
            return
        }

        // Undoes the previous binding before creating a new one, so repeated calls don't leave
        // earlier callbacks, observers or mediators attached to the old pager.
        this.textStyler?.let { boundPager?.unregisterOnPageChangeCallback(it) }
        adapterObserver?.let { boundAdapter?.unregisterAdapterDataObserver(it) }
        tabMediator?.detach()

        val tabProvider = ContentViewInflater(context)
        val textStyler =
            TabScaleListener(this, selectedTextSize, unselectedTextSize, typeface)
        this.textStyler = textStyler
        b.registerOnPageChangeCallback(textStyler)

        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged();
                // Replays a resting scroll at the current item so the listener restyles the tabs
                // after the data set changes; insertions and removals route through here too.
                this@UiKitViewPager2TabLayout.textStyler?.onPageScrolled(b.currentItem, 0f, 0);
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                onChanged();
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                onChanged();
            }
        }
        // With no adapter, no observer is registered and boundAdapter stays null, so the next call
        // skips unregistering.
        b.adapter?.registerAdapterDataObserver(observer)
        boundPager = b
        boundAdapter = b.adapter
        adapterObserver = observer

        val configurer = TabMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
            tab.setCustomView(tabProvider.inflate(this))
            // A missing label becomes a single space, and a trailing space is added to every
            // label, so with text ["A"] position 0 shows "A " and position 1 shows two spaces.
            tab.setText((text.getOrNull(position) ?: " ") + " ")
            // 标签文字在设置完成以后使用粗体样式
            val textView: TextView? = tab.view.findViewById(android.R.id.text1)
            textView?.paint?.setTypeface(Typeface.DEFAULT_BOLD)

            styleTab(tab)
        }
        // The third argument makes the mediator rebuild the tabs, rerunning configurer, whenever
        // the adapter changes; mediator sets smooth scrolling on tab clicks. attach() needs b to
        // already have an adapter.
        tabMediator = TabMediator(
            this, // TabLayout
            b, // Associated ViewPager2
            true,
            mediator
            ,
            configurer
        ).also { it.attach() }
    }

    fun refreshTabTexts() {
        for (i in 0 until this.tabCount) {
            styleTab(getTabAt(i))
        }
    }

    fun styleTab(tab: TabLayout.Tab?) {
        if (tab == null) {
            return
        }
        val view = tab.view
        view?.let {
            // Tabs whose view has no android.R.id.text1 are left unstyled.
            val textView = view.findViewById<TextView>(android.R.id.text1)
            if (textView == null) {
                return
            }
            textView.textSize = this.selectedTextSize
            if (!tab.isSelected) {
                // With the defaults 16 and 24 the scale is about 0.667, so unselected text is laid
                // out at 24sp but drawn like 16sp; selectedTextSize must be nonzero. The scale of
                // selected tabs is not changed here.
                val scale = unselectedTextSize / selectedTextSize
                textView.scaleX = scale
                textView.scaleY = scale
            }

            // 标签文字在设置完成以后使用粗体样式
            textView?.paint?.setTypeface(Typeface.DEFAULT_BOLD)

            textView.setTextColor(this.tabTextColors)

            // Applied after the bold paint, so a custom typeface replaces it.
            typeface?.let {
                textView?.setTypeface(it)
            }
        }
    }


    override fun setTabTextColors(textColor: ColorStateList?) {
        super.setTabTextColors(textColor)
        refreshTabTexts()
    }

    fun setTypeFace(typeface: Typeface?) {
        this.typeface = typeface
        textStyler?.setTypeface(typeface)
        refreshTabTexts()
    }
}
