/*
 * View binding that checks that a layout's required children exist and keeps typed references to
 * them. bind casts the root to StateConstraintLayout, finds the image and text children by id, and
 * throws if either is absent; inflate builds the view tree and hands it to bind.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UikitImageView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import app.res2.BannerLayoutIds;
import app.res2.ResourceIds;

public final class ItemBannerBinding implements ViewBinding {
    public final StateConstraintLayout rootView;

    public final StateConstraintLayout stateLayout;

    public final UikitImageView imageView;

    public final TextView textView;

    public ItemBannerBinding(StateConstraintLayout stateConstraintLayout, StateConstraintLayout stateConstraintLayout2, UikitImageView uikitImageView, TextView textView) {
        rootView = stateConstraintLayout;
        stateLayout = stateConstraintLayout2;
        imageView = uikitImageView;
        this.textView = textView;
    }

    public static ItemBannerBinding bind(View view) {
        StateConstraintLayout stateConstraintLayout = (StateConstraintLayout) view;
        // i holds the id of the lookup in progress, so when a child is missing the exception below
        // names that id; the image is checked first.
        int i = ResourceIds.image_view;
        UikitImageView uikitImageView = (UikitImageView) ViewBindings.findChildViewById(view, i);
        if (uikitImageView != null) {
            i = ResourceIds.text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The root is passed twice, so rootView and stateLayout refer to the same object.
                return new ItemBannerBinding(stateConstraintLayout, stateConstraintLayout, uikitImageView, textView);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToParent false and adding the view afterwards makes the returned
        // view the item root; attaching with z true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(BannerLayoutIds.item_banner, viewGroup, false);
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
