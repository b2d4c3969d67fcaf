/*
 * View binding of a pager layout whose root ConstraintLayout also serves as its content layout and
 * holds one ViewPager. The inflate overloads inflate the layout unattached, add it to the parent
 * only when asked and pass the root to bind. bind finds the pager by id under the root and throws
 * a NullPointerException naming the id when the pager is absent.
 */
package app.databinding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

public final class ViewPagerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ViewPager pager;

    public ViewPagerBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPagerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(res.LayoutIds.layoutViewPager, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerBinding2 bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // contentLayout is the root itself cast, not a looked-up child, so rootView and
            // contentLayout are the same object. A root of any other type throws
            // ClassCastException here.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = res.MomentFragmentIds.viewPager;
            ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new ViewPagerBinding2((ConstraintLayout) rootView, contentLayout, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
