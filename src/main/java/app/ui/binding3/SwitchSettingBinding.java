/*
 * Binds a settings layout with a LinearLayout root that contains a switch button, a
 * ConstraintLayout container, two texts, a divider, a title bar and a loading view. inflate
 * creates the tree and gives the root to bind, which checks each child in turn. An instance is
 * returned only when all seven exist; otherwise a NullPointerException names the first id that was
 * not found.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import com.melnetia.jalralio.R;
import app.res.primary.ResourceIds;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitSwitchButton;
import com.obrovan.core.uikit.view.UiKitTitleBar;

public final class SwitchSettingBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final UiKitSwitchButton switchButton;

    public final ConstraintLayout container;

    public final TextView titleText;

    public final TextView descText;

    /**
     * Typed as plain View, so any view class under this id satisfies the binding.
     */
    public final View divider;

    public final UiKitTitleBar titleBar;

    public final UiKitLoadingView loadingView;

    public SwitchSettingBinding(LinearLayout rootView, UiKitSwitchButton switchButton,
            ConstraintLayout container, TextView titleText, TextView descText, View divider,
            UiKitTitleBar titleBar, UiKitLoadingView loadingView) {
        this.rootView = rootView;
        this.switchButton = switchButton;
        this.container = container;
        this.titleText = titleText;
        this.descText = descText;
        this.divider = divider;
        this.titleBar = titleBar;
        this.loadingView = loadingView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attach, so the root is returned without container LayoutParams.
     */
    public static SwitchSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SwitchSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root. Attaching follows
        // only on request, and a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.switch_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwitchSettingBinding bind(View rootView) {
        // id is updated before every lookup, so a failure reports the right view. For example,
        // with the switch and container found but switchTitleId missing, the message names
        // switchTitleId.
        int id = ResourceIds.switchId;
        UiKitSwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
        if (switchButton != null) {
            id = ResourceIds.containerId;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = ResourceIds.switchTitleId;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ResourceIds.descId;
                    TextView descText = ViewBindings.findChildViewById(rootView, id);
                    if (descText != null) {
                        id = ResourceIds.dividerId;
                        // Because the target type is View, this lookup accepts any widget. The
                        // typed lookups around it throw ClassCastException if the view found has
                        // an incompatible class.
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            id = ResourceIds.titleBarId;
                            UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
                            if (titleBar != null) {
                                id = ResourceIds.loadingViewId;
                                UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                                if (loadingView != null) {
                                    // Reached only after all seven lookups succeed. The cast
                                    // requires the layout root to be a LinearLayout.
                                    return new SwitchSettingBinding((LinearLayout) rootView, switchButton, container, titleText, descText, divider, titleBar, loadingView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the id left from the failed lookup as a full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
