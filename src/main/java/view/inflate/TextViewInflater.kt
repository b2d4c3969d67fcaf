/*
 * A LayoutInflater.Factory2 that builds TextViews and annotated custom views itself, so their
 * string resources come from I18nResources. onCreateView first resolves the tag name through the
 * supplied map of system TextView names. Failing that, it resolves fully qualified names by
 * reflection, sending TextView subclasses to createTextView and classes carrying Page to
 * createCustomView. Both helpers build the view through its (Context, AttributeSet) constructor,
 * then walk the attributes and swap string resource references for translated text. Returning
 * null, on no match or on failure, leaves the tag to the inflater's normal creation.
 */
package view.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.annotation3.Page
import app.annotation3.Route2
import app.i18n.I18nResources
import app.i18n.LoggerHolder
import java.lang.reflect.Method

internal class TextViewInflater(systemTextViewNameClassMap : Map<String, Class<out TextView>>) : LayoutInflater.Factory2{

    private val tag = TextViewInflater::class.java.simpleName

    /**
     * onCreateView uses this to test whether a reflected class is a TextView subclass. In
     * createTextView it is shadowed by the parameter of the same name.
     */
    private val textViewClass = TextView::class.java
    private val viewPackagePrefixes = arrayListOf("android.view.", "android.widget.", "android.webkit.", "android.app.")
    /**
     * Looked up by the exact tag name. A name that is absent here and has no dot is never created
     * by this factory.
     */
    private val systemTextViewClasses = systemTextViewNameClassMap


    // Creates the text view and replaces its "text" and "hint" string resources with translated strings
    private fun createTextView(parent : View?, name: String, context: Context, attrs : AttributeSet, textViewClass : Class<out TextView>) : TextView {
        // The class must have a public (Context, AttributeSet) constructor, or getConstructor
        // throws and onCreateView returns null.
        val view = textViewClass.getConstructor(
            Context::class.java,
            AttributeSet::class.java
        ).newInstance(context, attrs)

        val attrCount = attrs.attributeCount
        for (i in 0 until attrCount) {
            val name = attrs.getAttributeName(i)
            if (name == "text") {
                // A literal string has no resource id and yields the -1 default, so only resource
                // references with positive ids are replaced. Otherwise the text set by the
                // constructor stays.
                val resourceValue = attrs.getAttributeResourceValue(i, -1)
                if (resourceValue > 0) {
                    val text = I18nResources.getString(context, resourceValue)
                    LoggerHolder.logger.verbose(tag, "createTextView :: resourceValue = $resourceValue, text = $text")
                    view.text = text
                }

            }



            // The hint is handled the same way as the text, only without logging.
            if (name == "hint") {
                val resourceValue = attrs.getAttributeResourceValue(i, -1)
                if (resourceValue > 0) {
                    view.hint = I18nResources.getString(context, resourceValue)
                }
            }
        }
        return view
    }


    // Methods annotated with Route2 receive the translated string of the attribute named by the annotation
    private fun createCustomView(parent : View?, name: String, context: Context, attrs : AttributeSet, viewClass : Class<out View>) : View {
        val view = viewClass.getConstructor(
            Context::class.java,
            AttributeSet::class.java
        ).newInstance(context, attrs)

        // declaredMethods lists only this class's own methods, so Route2 setters on a superclass
        // are ignored.
        val methods = viewClass.declaredMethods
        val map = LinkedHashMap<String, Method?>()

        for (method in methods) {
            val annotation = method.getAnnotation(Route2::class.java)
            if (annotation != null) {
                val parameterTypes = method.parameterTypes
                // Only setters with a single String parameter qualify. If two share one annotation
                // value, the later one in declaredMethods order wins.
                if (parameterTypes.size == 1 && parameterTypes[0] == String::class.java) {
                    map.put(annotation.value, method)
                }
            }
        }

        // With no qualifying setters there is nothing to translate, so the attribute walk is
        // skipped.
        if (map.isEmpty()) {
            return view
        }

        val attrCount = attrs.attributeCount
        for (i in 0 until attrCount) {
            val resourceValue = attrs.getAttributeResourceValue(i, -1)
            if (resourceValue > 0) {
                // Only string resources pass. For example, title="@string/x" reaches a
                // @Route2("title") setter, while a color reference on the same attribute is
                // skipped.
                val value = context.getResources().getResourceTypeName(resourceValue)
                if (value == "string") {
                    val text = I18nResources.getString(context, resourceValue)
                    // Matched by attribute name only, so same-named attributes from different
                    // namespaces all hit the same setter.
                    val method = map.get(attrs.getAttributeName(i))
                    if (method != null) {
                        // No access change is made, so an inaccessible method throws here.
                        // onCreateView then logs the error and returns null, dropping the view.
                        method.invoke(view, text)
                    }
                }
            }
        }

        return view

    }


    /**
     * LayoutInflater calls the four-argument form on a Factory2, so this overload just defers.
     */
    override fun onCreateView(name : String, context : Context, attrs : AttributeSet) : View? {
        return null
    }

    override fun onCreateView(parent : View?, name : String, context : Context, attrs : AttributeSet) : View? {
        var viewClass : Class<out View>? = null
        var textViewClass : Class<out TextView>? = null

        var tempTextViewClass = systemTextViewClasses[name]
        if (tempTextViewClass != null) {
            textViewClass = tempTextViewClass
        } else if (name.indexOf(".") > 0) {
            try {
                // Any lookup failure is swallowed, which leaves both classes null.
                val tempViewClass = Class.forName(name)
                // The TextView test runs first, so an annotated TextView subclass goes through
                // createTextView and its Route2 setters are never called.
                if (this.textViewClass.isAssignableFrom(tempViewClass)) {
                    textViewClass = tempViewClass as Class<out TextView>
                } else if (tempViewClass.getAnnotation(Page::class.java) != null) {
                    viewClass = tempViewClass as Class<out View>
                }
            } catch (ignore : Exception) {

            }
        }


        if (textViewClass != null) {
            try {
                // On failure, viewClass is still null here, so the method ends by returning null.
                return createTextView(parent, name, context, attrs, textViewClass)
            } catch (exp : Exception) {
                exp.printStackTrace()
                LoggerHolder.logger.error(tag, exp, "createTextView error :: exp = ${exp.message}")
            }

        }


        if (viewClass != null) {
            try {
            return createCustomView( parent, name, context, attrs, viewClass)
            } catch (exp : Exception) {
                exp.printStackTrace()
                LoggerHolder.logger.error(tag, exp, "createCustomView error :: exp = ${exp.message}")
            }
        }

        return null
    }
}
