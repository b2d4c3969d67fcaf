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
 * Binding for the input_field layout. It looks up IDs from InputIds that InputFormBinding also
 * uses, but stores them under different field names.
 */
public final class InputFieldBinding implements ViewBinding {
    public final View root;
    public final EditText foucsView;
    public final TextView helperView;
    public final TextView hintView;
    public final TextView inputContentContainer;
    public final TextView titleTipsTv;

    public InputFieldBinding(View root, EditText foucsView, TextView helperView, TextView hintView, TextView inputContentContainer, TextView titleTipsTv) {
        this.root = root;
        this.foucsView = foucsView;
        this.helperView = helperView;
        this.hintView = hintView;
        this.inputContentContainer = inputContentContainer;
        this.titleTipsTv = titleTipsTv;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * Field names do not match the IDs looked up: foucsView is input_field, helperView is
     * count_view, hintView is error_view, inputContentContainer is label and titleTipsTv is
     * tips_view. The error message names the ID, not the field.
     */
    public static InputFieldBinding bind(View rootView) {
        int id = InputIds.input_field;
        EditText foucsView = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (foucsView != null) {
            id = InputIds.count_view;
            TextView helperView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (helperView != null) {
                id = InputIds.error_view;
                TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (hintView != null) {
                    id = InputIds.label;
                    TextView inputContentContainer = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (inputContentContainer != null) {
                        id = InputIds.tips_view;
                        TextView titleTipsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleTipsTv != null) {
                            return new InputFieldBinding(rootView, foucsView, helperView, hintView, inputContentContainer, titleTipsTv);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * As in InputFormBinding, the views are always attached to parent, which must be non-null and
     * becomes the root.
     */
    public static InputFieldBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(InputLayouts.input_field, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }
}
