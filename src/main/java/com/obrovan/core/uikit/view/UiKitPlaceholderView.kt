/*
 * Displays a placeholder made of an icon, a title, a description and an optional button,
 * configured from XML attributes at construction and from setters afterwards. init applies the
 * attributes in a fixed order: background color, title and description, then the type preset,
 * which overwrites title, description and button state, then the drawable and button settings,
 * which override the preset again. Each preset takes its icon from a theme attribute through
 * fetchAttr and its text from string resources resolved by I18nResources. The title and
 * description setters hide their TextView for null or empty text, and null icons leave the current
 * one in place.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.annotation3.Page
import app.annotation3.Route2 as Route
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.i18n.I18nResources
import text.isNullOrEmpty
import uikit.R
import uikit.getLogger

@Page
class UiKitPlaceholderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val TAG = UiKitPlaceholderView::class.java.simpleName
    /**
     * Because the layout is attached to this view, the returned value is this FrameLayout itself.
     * Property initializers run in order before init, so the lookups below find the inflated
     * children.
     */
    private val rootView = inflate(context, R.layout.uikit_view_placeholder,this)
    private val iconView = findViewById<ImageView>(R.id.uikit_placeholder_icon)
    private val titleView = findViewById<TextView>(R.id.uikit_placeholder_title)
    private val descriptionView = findViewById<TextView>(R.id.uikit_placeholder_description)
    private val buttonView = findViewById<TextView>(R.id.uikit_placeholder_btn)
    init {
        // The array is recycled only after every attribute read below.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.UiKitPlaceholderView)

        // The default of 0 is a fully transparent color.
        setPlaceholderBackgroundColor(ta.getColor(R.styleable.UiKitPlaceholderView_uikit_placeholderBackgroundColor, 0))
        setPlaceholderTitle(ta.getString(R.styleable.UiKitPlaceholderView_uikit_placeholderTitle))
        setPlaceholderDescription(ta.getString(R.styleable.UiKitPlaceholderView_uikit_placeholderDescription))
        // This runs after the XML title and description, so with the default type 0 they are
        // replaced by the empty preset's title and a hidden description.
        setPlaceholderType(ta.getInt(R.styleable.UiKitPlaceholderView_uikit_placeholderType, 0))
        // A missing drawable leaves the preset's icon in place, since setPlaceholderDrawable
        // ignores null.
        setPlaceholderDrawable(ta.getDrawable(R.styleable.UiKitPlaceholderView_uikit_placeholderDrawable))
        val buttonEnable = ta.getBoolean(R.styleable.UiKitPlaceholderView_uikit_placeholderButtonEnable, false)
        // Called after the preset, so this XML flag decides button visibility whatever the type
        // set.
        setPlaceholderButtonEnable(buttonEnable)
        val buttonText = ta.getString(R.styleable.UiKitPlaceholderView_uikit_placeholderButtonText)
        if (buttonText != null) {
            setPlaceholderButtonText(buttonText)
        } else {
            // Without XML text, the default button label resource is used.
            setPlaceholderButtonText(R.string.uikit_placeholder_button_text)
        }

        ta.recycle()

        minimumWidth = resources.getDimensionPixelSize(R.dimen.uikit_placeholder_empty_width)
        // The minimum height is computed once here: false selects the empty height and true the
        // error height. Later calls to setPlaceholderButtonEnable do not change it.
        minimumHeight = resources.getDimensionPixelSize(if (!buttonEnable) R.dimen.uikit_placeholder_empty_height else R.dimen.uikit_placeholder_error_height)
        // Layout previews get a fixed icon and sample text.
        if (isInEditMode) {
            setPlaceholderResource(R.drawable.uikit_placeholder_preview)
            setPlaceholderButtonText("No Content")
            setPlaceholderDescription("publish some moments～")
        }
    }

    /**
     * 设置默认背景色
     */
    fun setPlaceholderBackgroundColor(bgColor: Int) {
        // The color applies to the inner rl_placeholder view, not to this FrameLayout.
        rootView.findViewById<View>(R.id.rl_placeholder).setBackgroundColor(bgColor)
    }

    /**
     * 设置默认背景图
     */
    fun setPlaceholderBackground(@DrawableRes backResId: Int) {
        rootView.findViewById<View>(R.id.rl_placeholder).setBackgroundResource(backResId)
    }

    /**
     * 展示图标内容
     */
    fun setPlaceHolderBitmap(bitmap: Bitmap?) {
        // A null bitmap keeps the current icon.
        if (bitmap != null) {
            iconView.setImageBitmap(bitmap)
        }
    }

    fun setPlaceholderResource(resId: Int) {
        iconView.setImageResource(resId)
    }

    /**
     * Resolves the resource, then follows the visibility rules of the String overload.
     */
    fun setPlaceholderDescription(@StringRes textRes: Int) {
        setPlaceholderDescription(I18nResources.getStringResource(resources, textRes))
    }

    /**
     * 主描述设置
     */
    @Route("uikit_placeholderDescription")
    fun setPlaceholderDescription(description: String?) {
        if (isNullOrEmpty(description)) {
            descriptionView.visibility = View.GONE
        } else {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = description ?: ""
        }
    }

    fun setPlaceholderDrawable(drawable: Drawable?) {
        if (drawable != null) {
            iconView.setImageDrawable(drawable)
        }
    }

    fun setPlaceholderButtonEnable(buttonEnable: Boolean) {
        buttonView.visibility = if(buttonEnable) View.VISIBLE else View.GONE
    }

    @Route("uikit_placeholderButtonText")
    fun setPlaceholderButtonText(buttonText: String?) {
        // A null value shows an empty label; visibility is not changed here.
        buttonView.text = buttonText ?: ""
    }

    fun setPlaceholderButtonText(textRes: Int) {
        buttonView.text = I18nResources.getStringResource(resources, textRes)
    }

    fun setPlaceholderButtonTextColor(textColor: Int) {
        buttonView.setTextColor(textColor)
    }

    fun setPlaceholderButtonBackground(bgResource: Int) {
        buttonView.setBackgroundResource(bgResource)
    }


    fun setPlaceholderTitle(@StringRes textRes: Int) {
        setPlaceholderTitle(I18nResources.getStringResource(resources, textRes))
    }

    fun setPlaceholderTitle(title: String?) {
        if (isNullOrEmpty(title)) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title ?: ""
        }
    }

    fun setPlaceholderButtonListener(listener: View.OnClickListener?) {
        // Replaces any earlier listener. Unlike the lambda overload, clicks are not passed to the
        // tracking helper.
        buttonView.setOnClickListener(listener)
    }

    fun setPlaceholderButtonListener(clickListener: (view: View) -> Unit) {
        // Each click runs the lambda first and then reports the click through trackViewOnClick.
        buttonView.setOnClickListener {
            clickListener(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Reads a single attribute of the given type from the current theme.
     */
    private inline fun <reified T> fetchAttr(attrId: Int): T? {
        // Only a Drawable request yields a value, and that value is null when the theme does not
        // resolve the attribute. Any other type logs an error and returns null. The array is
        // recycled in both cases.
        val attrs = intArrayOf(attrId)
        val typedArray = context.obtainStyledAttributes(attrs)
        val value = if (T::class.java == Drawable::class.java) {
            typedArray.getDrawable(0) as? T
        } else {
            getLogger().e(TAG, "fetchAttr :: unable to find target attr from theme, id = $attrId, check if your theme implement from @style/Uikit.Light")
            null
        }
        typedArray.recycle()
        return value
    }

    /**
     * Presets: 0 shows the empty title and hides the description and the button. 1 shows the error
     * title and description with a button. 2 and 3 apply the same failed title and description
     * with a button. Any other value hides the title, the description and the button. Icons change
     * only when the theme attribute resolves. Example: setPlaceholderType(1) makes the button
     * visible with the default label but leaves minimumHeight as init set it.
     */
    fun setPlaceholderType(type: Int) {
        when (type) {
            0 -> {
                val drawable = fetchAttr<Drawable>(R.attr.uikit_placeholderEmptyDrawable)
                if (drawable != null) {
                    setPlaceholderDrawable(drawable)
                }
                setPlaceholderTitle(I18nResources.getStringResource(resources,R.string.uikit_placeholder_empty_title))
                // A typed null reaches the String overload, which hides the description.
                setPlaceholderDescription(null as String?)
                setPlaceholderButtonEnable(false)
            }
            1 -> {
                val drawable = fetchAttr<Drawable>(R.attr.uikit_placeholderErrorDrawable)
                if (drawable != null) {
                    setPlaceholderDrawable(drawable)
                }
                setPlaceholderTitle(R.string.uikit_placeholder_error_title)
                setPlaceholderDescription(R.string.uikit_placeholder_error_description)
                setPlaceholderButtonEnable(true)
                // Resets the button to the default label, replacing any custom text.
                setPlaceholderButtonText(R.string.uikit_placeholder_button_text)
            }
            2 -> {
                val drawable = fetchAttr<Drawable>(R.attr.uikit_placeholderErrorDrawable)
                if (drawable != null) {
                    setPlaceholderDrawable(drawable)
                }

                setPlaceholderTitle(R.string.uikit_placeholder_failed_title)
                setPlaceholderDescription(R.string.uikit_placeholder_failed_description)
                setPlaceholderButtonEnable(true)
                setPlaceholderButtonText(R.string.uikit_placeholder_button_text)
            }
            3 -> {
                val drawable = fetchAttr<Drawable>(R.attr.uikit_placeholderErrorDrawable)
                if (drawable != null) {
                    setPlaceholderDrawable(drawable)
                }
                setPlaceholderTitle(R.string.uikit_placeholder_failed_title)
                setPlaceholderDescription(R.string.uikit_placeholder_failed_description)
                setPlaceholderButtonEnable(true)
                setPlaceholderButtonText(R.string.uikit_placeholder_button_text)
            }
            else -> {
                val drawable = fetchAttr<Drawable>(R.attr.uikit_placeholderEmptyDrawable)
                if (drawable != null) {
                    setPlaceholderDrawable(drawable)
                }
                // Null title and description hide both views.
                setPlaceholderTitle(null as String?)
                setPlaceholderDescription(null as String?)
                setPlaceholderButtonEnable(false)
            }
        }
    }

    companion object
}
