/*
 * Installs a TextViewInflater as the factory2 of a Context's LayoutInflater, once per Context
 * until removeContext clears that Context's flag. The inflater gets a map from layout XML tag
 * names to framework TextView classes. xmlStringResourceReplace checks and sets the Context's flag
 * in injectRecorder before it touches the inflater. removeContext deletes the entry so the map
 * stops holding the Context. Both methods log exceptions instead of throwing them. The flag is set
 * before the install, so a Context whose install threw is not tried again until removeContext
 * runs.
 */
package com.obrovan.i18n.xml

import android.content.Context
import android.view.LayoutInflater
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.Chronometer
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.MultiAutoCompleteTextView
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextClock
import android.widget.TextView
import android.widget.ToggleButton
import androidx.annotation.Keep
import view.inflate.TextViewInflater
import app.i18n.LoggerHolder

@Keep
object XmlStringResourceProcessor {
    private const val TAG = "StringResourceProcessor"

    /**
     * Keys are the unqualified tag names that layout XML uses for these framework widgets, each
     * paired with its TextView subclass; every TextViewInflater created here receives this same
     * map.
     */
    private val systemTextViewNameClassMap: Map<String, Class<out TextView>> = mapOf(
        "TextView" to TextView::class.java,
        "EditText" to EditText::class.java,
        "Button" to Button::class.java,
        "CheckBox" to CheckBox::class.java,
        "RadioButton" to RadioButton::class.java,
        "ToggleButton" to ToggleButton::class.java,
        "Switch" to Switch::class.java,
        "CheckedTextView" to CheckedTextView::class.java,
        "Chronometer" to Chronometer::class.java,
        "CompoundButton" to CompoundButton::class.java,
        "MultiAutoCompleteTextView" to MultiAutoCompleteTextView::class.java,
        "AutoCompleteTextView" to AutoCompleteTextView::class.java,
        "TextClock" to TextClock::class.java
    )

    /**
     * Contexts are strong keys, so each one stays referenced here until removeContext is called
     * for it.
     */
    private val injectRecorder = mutableMapOf<Context, Boolean>()


    @JvmStatic
    fun removeContext(context: Context) {
        try {
            injectRecorder.remove(context)
        } catch (tr: Exception) {
            LoggerHolder.logger.logThrowable(TAG, tr, "removeContext error :: context = ${context.javaClass.name}")
        }
    }

    @JvmStatic
    fun xmlStringResourceReplace(context: Context) {
        if (injectRecorder[context] != true) {
            try {
                injectRecorder[context] = true
                val inflater = LayoutInflater.from(context)
                // LayoutInflater allows factory2 to be set only once per inflater; a second set
                // throws IllegalStateException, which the catch below logs.
                inflater.factory2 = TextViewInflater(systemTextViewNameClassMap)
                LoggerHolder.logger.v(TAG, "xmlStringResourceReplace success :: context = ${context.javaClass.name}")
            } catch (tr: Exception) {
                LoggerHolder.logger.logThrowable(TAG, tr, "xmlStringResourceReplace error :: context = ${context.javaClass.name}")
            }
        }
    }
}
