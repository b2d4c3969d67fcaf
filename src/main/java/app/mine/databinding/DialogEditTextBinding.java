/*
 * Wraps a dialog layout with a FrameLayout root that holds three text inputs, an image, a form
 * container, a loading view, a confirm control and two texts. inflate() builds the tree from
 * LayoutIds.dialogEditText and hands it to bind(). bind() resolves every child by id and passes
 * them into the constructor in a fixed order. An absent view stops construction with an exception
 * that names it. Callers then reach the children through the public final fields.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.stateview.StateTextView;

/**
 * Binding that looks up child views by hand. It keeps no dirty state. bind() needs all nine child
 * views to be present, and getRoot() returns the FrameLayout root.
 */
public final class DialogEditTextBinding implements ViewBinding {
    public final ImageView avatar;
    public final EditText codeInput;
    public final LinearLayout formLayout;
    public final EditText nameInput;
    public final EditText passwordInput;
    public final UiKitLoadingView loading;
    public final FrameLayout root;
    public final StateTextView btnConfirm;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Arguments map by position: the three EditTexts go to nameInput, passwordInput and codeInput
     * in that order, and the two TextViews go to titleText then subtitleText; because the types
     * match, swapping them at a call site would still compile but would cross-wire the fields.
     */
    public DialogEditTextBinding(FrameLayout frameLayout, StateTextView stateTextView, EditText editText, EditText editText2, EditText editText3, ImageView imageView, LinearLayout linearLayout, UiKitLoadingView uiKitLoadingView, TextView textView, TextView textView2) {
        this.root = frameLayout;
        this.btnConfirm = stateTextView;
        this.nameInput = editText;
        this.passwordInput = editText2;
        this.codeInput = editText3;
        this.avatar = imageView;
        this.formLayout = linearLayout;
        this.loading = uiKitLoadingView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    public static DialogEditTextBinding bind(View view) {
        // There is one nested check per view, and id is reassigned before each lookup so that the
        // first null result leaves id naming exactly that view; if avatar is missing, for example,
        // the four lookups after it are never made.
        int id = ViewIds.dialogStateText;
        StateTextView stateTextView = (StateTextView) ViewBindings.findChildViewById(view, id);
        if (stateTextView != null) {
            id = ViewIds.nameInput;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = ViewIds.passwordInput;
                EditText editText2 = (EditText) ViewBindings.findChildViewById(view, id);
                if (editText2 != null) {
                    id = ViewIds.codeInput;
                    EditText editText3 = (EditText) ViewBindings.findChildViewById(view, id);
                    if (editText3 != null) {
                        id = ViewIds.avatar;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = ViewIds.formLayout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout != null) {
                                id = ViewIds.loadingView;
                                UiKitLoadingView uiKitLoadingView = (UiKitLoadingView) ViewBindings.findChildViewById(view, id);
                                if (uiKitLoadingView != null) {
                                    id = ViewIds.dialogTitleText;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView != null) {
                                        id = ViewIds.subtitleText;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView2 != null) {
                                            // The root cast expects the bound view to be a
                                            // FrameLayout; any other root type fails here with a
                                            // ClassCastException, after all the children were
                                            // already found.
                                            return new DialogEditTextBinding((FrameLayout) view, stateTextView, editText, editText2, editText3, imageView, linearLayout, uiKitLoadingView, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName() turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogEditTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes the inflater return the inflated root rather than the parent, which
        // is what bind() needs; the parent still supplies layout params, and the view is attached
        // on the next line only when asked, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.dialogEditText, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.root;
    }
}
