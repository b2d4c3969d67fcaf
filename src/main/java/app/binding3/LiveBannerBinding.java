/*
 * View binding that holds typed references to a layout's root, an event-intercepting constraint
 * layout child and a TextView. bind looks up the intercept layout and then the text view by id,
 * and throws a NullPointerException naming the first missing id; inflate creates the tree and
 * passes it to bind.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.BannerLayoutIds;
import app.res2.ResourceIds;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.live.view.banner.view.LiveInterceptEventConstraintLayout;

public final class LiveBannerBinding implements ViewBinding {
    public final StateConstraintLayout rootView;

    public final LiveInterceptEventConstraintLayout interceptLayout;

    public final StateConstraintLayout stateLayout;

    public final TextView textView;

    public LiveBannerBinding(StateConstraintLayout stateConstraintLayout, LiveInterceptEventConstraintLayout liveInterceptEventConstraintLayout, StateConstraintLayout stateConstraintLayout2, TextView textView) {
        rootView = stateConstraintLayout;
        interceptLayout = liveInterceptEventConstraintLayout;
        stateLayout = stateConstraintLayout2;
        this.textView = textView;
    }

    public static LiveBannerBinding bind(View view) {
        // The root is cast to StateConstraintLayout only after this child is found, so a missing
        // intercept layout is reported even when the root has another type.
        int i = ResourceIds.intercept_layout;
        LiveInterceptEventConstraintLayout liveInterceptEventConstraintLayout = (LiveInterceptEventConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (liveInterceptEventConstraintLayout != null) {
            StateConstraintLayout stateConstraintLayout = (StateConstraintLayout) view;
            i = ResourceIds.text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // rootView and stateLayout both receive the inflated root.
                return new LiveBannerBinding(stateConstraintLayout, liveInterceptEventConstraintLayout, stateConstraintLayout, textView);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LiveBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Here the parent only supplies layout parameters; the view is added to it by hand when z
        // is true, which then requires viewGroup to be non-null.
        View inflate = layoutInflater.inflate(BannerLayoutIds.live_banner, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public StateConstraintLayout getRoot() {
        return rootView;
    }
}
