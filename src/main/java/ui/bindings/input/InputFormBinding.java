package ui.bindings.input;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import input.InputIds;
import input.InputLayouts;

/**
 * Binding for the input_form layout. Its root is whatever container the layout was inflated into,
 * so root is typed as a plain View.
 */
public final class InputFormBinding implements ViewBinding {
    public final View root;
    public final EditText inputField;
    public final View bottomSpace;
    public final View centerSpaceView;
    public final View codeView;
    public final View pasteView;
    public final TextView countView;
    public final TextView errorView;
    public final TextView label;
    public final TextView tipsView;

    public InputFormBinding(View root, EditText inputField, View bottomSpace, View centerSpaceView, View codeView, View pasteView, TextView countView, TextView errorView, TextView label, TextView tipsView) {
        this.root = root;
        this.inputField = inputField;
        this.bottomSpace = bottomSpace;
        this.centerSpaceView = centerSpaceView;
        this.codeView = codeView;
        this.pasteView = pasteView;
        this.countView = countView;
        this.errorView = errorView;
        this.label = label;
        this.tipsView = tipsView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * rootView is never cast, so any View is accepted. A View that is not a ViewGroup has no
     * children, so it fails at the first lookup and input_field is reported.
     */
    public static InputFormBinding bind(View rootView) {
        int id = InputIds.input_field;
        EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (inputField != null) {
            id = InputIds.bottom_space;
            View bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace != null) {
                id = InputIds.center_space_view;
                View centerSpaceView = ViewBindings.findChildViewById(rootView, id);
                if (centerSpaceView != null) {
                    id = InputIds.code_view;
                    View codeView = ViewBindings.findChildViewById(rootView, id);
                    if (codeView != null) {
                        id = InputIds.paste_view;
                        View pasteView = ViewBindings.findChildViewById(rootView, id);
                        if (pasteView != null) {
                            id = InputIds.count_view;
                            TextView countView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (countView != null) {
                                id = InputIds.error_view;
                                TextView errorView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (errorView != null) {
                                    id = InputIds.label;
                                    TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (label != null) {
                                        id = InputIds.tips_view;
                                        TextView tipsView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tipsView != null) {
                                            return new InputFormBinding(rootView, inputField, bottomSpace, centerSpaceView, codeView, pasteView, countView, errorView, label, tipsView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The layout is always attached: inflating with a non-null root adds the inflated views to
     * parent, and bind then searches parent itself. A null parent is rejected with a
     * NullPointerException whose message is "parent". Calling this twice on the same parent adds
     * the views twice.
     */
    public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(InputLayouts.input_form, parent);
            // Binding parent rather than an inflated child makes getRoot() return the caller's own
            // container.
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }
}
