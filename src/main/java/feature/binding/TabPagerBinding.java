/*
 * Binds the tab pager layout: two icons, a UiKitTabLayout, a title text, a content layout and a
 * ViewPager. The one-argument inflate defers to the three-argument one with no parent. That
 * overload builds RankLayoutIds.tabPager and passes the root to bind. bind finds the six children
 * in constructor order and builds the binding only when all of them exist.
 */
package feature.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.obrovan.core.uikit.view.UiKitTabLayout;

import app.log.RankIds;
import app.log.RankLayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding implements ViewBinding {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found by its own id rather than being the root, unlike EffectScreenBinding's
     * containerLayout, so it is a separate view from rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final UiKitTabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Positional parameters with two ImageViews side by side. bind passes them in this order, so
     * swapping firstIcon and secondIcon compiles and binds each to the other's field.
     */
    public TabPagerBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ImageView firstIcon, @NonNull final ImageView secondIcon,
            @NonNull final UiKitTabLayout tabLayout, @NonNull final TextView titleText,
            @NonNull final ConstraintLayout contentLayout, @NonNull final ViewPager viewPager) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams and stays unattached.
     */
    @NonNull
    public static TabPagerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false even when there is a parent, so the parent only supplies layout
        // params. Adding happens below and requires a non-null parent.
        final View root = inflater.inflate(RankLayoutIds.tabPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is searched among the root's descendants, and the first match in child order wins. A
     * root that is not a ViewGroup fails at tabFirstIcon.
     */
    @NonNull
    public static TabPagerBinding bind(@NonNull final View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = RankIds.tabFirstIcon;
            final ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = RankIds.tabSecondIcon;
            final ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = RankIds.tabLayout;
            final UiKitTabLayout tabLayout = (UiKitTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = RankIds.tabTitleText;
            final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = RankIds.tabContentLayout;
            final ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = RankIds.viewPager;
            final ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast only here, after all six lookups.
            return new TabPagerBinding((ConstraintLayout) rootView, firstIcon, secondIcon, tabLayout, titleText, contentLayout, viewPager);
        }
        // Example: if both icons and tabLayout are present but tabTitleText is absent, the message
        // names the resource of RankIds.tabTitleText.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
