/*
 * View-binding holder for a list screen with a back button, a state layout, a recycler view, three
 * text views, a loading view and a title bar. Both inflate paths end in bind. bind looks up eight
 * required children in a fixed order and builds the holder only when every one is present;
 * otherwise it throws a NullPointerException naming the first missing id. The holder keeps final
 * references, so callers reach each view without further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitTitleBar;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import publish.Ids;
import publish.Layouts;

public final class ListScreenBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final Button backButton;

    public final StateConstraintLayout stateLayout;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView actionText;

    public final UiKitLoadingView loadingView;

    public final UiKitTitleBar titleBar;

    public ListScreenBinding(ConstraintLayout rootView, Button backButton, StateConstraintLayout stateLayout,
            RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView actionText,
            UiKitLoadingView loadingView, UiKitTitleBar titleBar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.stateLayout = stateLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.loadingView = loadingView;
        this.titleBar = titleBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and its layout parameters are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach false keeps inflation from adding the root itself. The root is added by hand
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(Layouts.listScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups are nested, so each runs only after the one before it succeeded, and id always
     * names the last id tried. For example, if the back button, state layout and recycler view are
     * found but the title text is absent, id is left as Ids.listTitleText and the message reports
     * it.
     */
    public static ListScreenBinding bind(View rootView) {
        int id = Ids.backButton;
        // findChildViewById looks only beneath rootView, so an id on rootView itself is not
        // matched. A view of the wrong class fails the cast with a ClassCastException rather than
        // producing the message below.
        Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = Ids.listStateLayout;
            StateConstraintLayout stateLayout = (StateConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (stateLayout != null) {
                id = Ids.listRecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = Ids.listTitleText;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = Ids.listSubtitleText;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = Ids.actionText;
                            TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (actionText != null) {
                                id = Ids.listLoadingView;
                                UiKitLoadingView loadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, id);
                                if (loadingView != null) {
                                    id = Ids.titleBar;
                                    UiKitTitleBar titleBar = (UiKitTitleBar) ViewBindings.findChildViewById(rootView, id);
                                    if (titleBar != null) {
                                        // rootView is cast only here, after all eight lookups, so
                                        // a root that is not a ConstraintLayout throws a
                                        // ClassCastException at this point.
                                        return new ListScreenBinding((ConstraintLayout) rootView, backButton,
                                                stateLayout, recyclerView, titleText, subtitleText, actionText,
                                                loadingView, titleBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException for an id the resources do not know,
        // in place of this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
