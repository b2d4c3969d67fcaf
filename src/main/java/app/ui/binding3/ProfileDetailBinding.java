/*
 * Binds a layout whose LinearLayout root contains text fields, a ScrollView, a Flow helper and a
 * title bar. inflate creates the tree and hands the root to bind, which resolves the children one
 * by one. An instance is returned only when every child is present. The last two lookups differ
 * from the rest: exitAccountItem is looked up whether or not signText was found, and id moves on
 * only when signText exists, so the error still names the first missing view.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import com.melnetia.jalralio.R;
import app.res.primary.ResourceIds;

import com.obrovan.core.uikit.view.UiKitTitleBar;

public final class ProfileDetailBinding implements ViewBinding {
    /**
     * Root of the tree. bind casts to LinearLayout, so a different root type fails with a
     * ClassCastException.
     */
    public final LinearLayout rootView;

    public final TextView nameText;

    public final TextView ageText;

    public final TextView cityText;

    public final TextView jobText;

    public final TextView schoolText;

    public final ScrollView scrollView;

    public final TextView heightText;

    /**
     * Flow is a ConstraintLayout helper, but it is a View subclass with its own id, so it is
     * resolved like any other child.
     */
    public final Flow tagFlow;

    public final TextView weightText;

    public final UiKitTitleBar titleBar;

    public final TextView hobbyText;

    public final TextView signText;

    public final TextView exitAccountItem;

    public ProfileDetailBinding(LinearLayout rootView, TextView nameText, TextView ageText,
            TextView cityText, TextView jobText, TextView schoolText, ScrollView scrollView,
            TextView heightText, Flow tagFlow, TextView weightText, UiKitTitleBar titleBar,
            TextView hobbyText, TextView signText, TextView exitAccountItem) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.ageText = ageText;
        this.cityText = cityText;
        this.jobText = jobText;
        this.schoolText = schoolText;
        this.scrollView = scrollView;
        this.heightText = heightText;
        this.tagFlow = tagFlow;
        this.weightText = weightText;
        this.titleBar = titleBar;
        this.hobbyText = hobbyText;
        this.signText = signText;
        this.exitAccountItem = exitAccountItem;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attach, so the root carries no container LayoutParams.
     */
    public static ProfileDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always passes false to the inflater so the returned view is the layout root. parent must
        // be non-null when attachToParent is true, since addView is then called on it.
        View root = inflater.inflate(R.layout.profile_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileDetailBinding bind(View rootView) {
        // id tracks the lookup in progress, so the final throw reports the first view that
        // returned null. For example, with nameText and ageText present but cityText absent, the
        // message uses cityId.
        int id = ResourceIds.nameId;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText != null) {
            id = ResourceIds.ageId;
            TextView ageText = ViewBindings.findChildViewById(rootView, id);
            if (ageText != null) {
                id = ResourceIds.cityId;
                TextView cityText = ViewBindings.findChildViewById(rootView, id);
                if (cityText != null) {
                    id = ResourceIds.jobId;
                    TextView jobText = ViewBindings.findChildViewById(rootView, id);
                    if (jobText != null) {
                        id = ResourceIds.schoolId;
                        TextView schoolText = ViewBindings.findChildViewById(rootView, id);
                        if (schoolText != null) {
                            id = ResourceIds.scrollId;
                            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                            if (scrollView != null) {
                                id = ResourceIds.heightId;
                                TextView heightText = ViewBindings.findChildViewById(rootView, id);
                                if (heightText != null) {
                                    id = ResourceIds.tagFlowId;
                                    // findChildViewById is generic, so the Flow type is applied at
                                    // this assignment. A view of another class under this id
                                    // throws ClassCastException here instead of yielding null.
                                    Flow tagFlow = ViewBindings.findChildViewById(rootView, id);
                                    if (tagFlow != null) {
                                        id = ResourceIds.weightId;
                                        TextView weightText = ViewBindings.findChildViewById(rootView, id);
                                        if (weightText != null) {
                                            id = ResourceIds.titleBarId;
                                            UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
                                            if (titleBar != null) {
                                                id = ResourceIds.hobbyId;
                                                TextView hobbyText = ViewBindings.findChildViewById(rootView, id);
                                                if (hobbyText != null) {
                                                    id = ResourceIds.signId;
                                                    TextView signText = ViewBindings.findChildViewById(rootView, id);
                                                    // Moves id to exitAccountItemId only when signText
                                                    // exists. If signText is missing, id stays at
                                                    // signId, so the message names signText even though
                                                    // the next lookup still runs.
                                                    id = signText != null ? ResourceIds.exitAccountItemId : id;
                                                    // Uses the constant directly rather than id, so this
                                                    // lookup runs unconditionally, including when
                                                    // signText is missing.
                                                    TextView exitAccountItem = ViewBindings.findChildViewById(rootView, ResourceIds.exitAccountItemId);
                                                    // Both views must be non-null. If signText is
                                                    // present and exitAccountItem is absent, id is
                                                    // exitAccountItemId and the throw names it. If
                                                    // signText is absent and exitAccountItem is present,
                                                    // id is signId.
                                                    if (signText != null && exitAccountItem != null) {
                                                        return new ProfileDetailBinding((LinearLayout) rootView, nameText, ageText, cityText, jobText, schoolText, scrollView, heightText, tagFlow, weightText, titleBar, hobbyText, signText, exitAccountItem);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; the message uses the full resource name of the id left in
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
