/*
 * Collects a typed, final reference to the root of one inflated layout tree and to 49 of its child
 * views, so callers use fields instead of repeated ID lookups. inflate builds the tree from
 * LayoutIds.liveRoom, optionally adds it to a parent, then hands it to bind; bind can also be
 * called alone on a tree inflated elsewhere. bind resolves each child by its Ids constant in a
 * fixed sequence, stops at the first one it cannot find, and casts the root last. The class keeps
 * no static state, and every call returns a new binding over the tree it was given.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitPlaceholderView;
import com.obrovan.core.uikit.view.UikitLivingStatusView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

/**
 * View binding for the layout {@code LayoutIds.liveRoom}.
 *
 * This class holds references to views in that layout for easy access.
 */
public final class LiveRoomBinding implements ViewBinding {
    /**
     * Root of the bound tree and the same reference getRoot returns, already typed as
     * ConstraintLayout so callers need no cast before using ConstraintLayout methods on it.
     */
    public final ConstraintLayout rootLayout;

    /**
     * The child fields are filled by bind in the same order they are declared here, and each is
     * non-null when the instance comes from bind; the public constructor checks nothing, so an
     * instance built directly can hold nulls.
     */
    public final TextView text1;

    public final ImageButton backButton;

    public final Button haveStartedRoom;

    public final TextView text2;

    /**
     * layout1, layout2 and layout3 share the root's ConstraintLayout type but are separate views
     * found by their own IDs; none of them is the root.
     */
    public final ConstraintLayout layout1;

    public final TextView startTimeText;

    public final TextView text3;

    public final ConstraintLayout layout2;

    public final ImageView image1;

    public final ImageView image2;

    public final ImageView image3;

    public final ConstraintLayout layout3;

    public final TextView text4;

    /**
     * Declared with the StateTextView type, so bind casts the found view to that class; a plain
     * TextView under Ids.stateText makes bind fail with ClassCastException at the cast, before the
     * null check is reached.
     */
    public final StateTextView stateText;

    public final TextView text5;

    public final NestedScrollView scrollView;

    public final TextView userInfoLayoutInfoName;

    public final TextView text6;

    /**
     * The four StateConstraintLayout fields are each cast to that class in bind, so each matching
     * view in the layout must be a StateConstraintLayout or a subclass of it.
     */
    public final StateConstraintLayout stateLayout1;

    public final ImageView image4;

    public final TextView text7;

    public final ImageView userInfoLayoutLeftIcon1;

    public final TextView text8;

    public final TextView text9;

    public final ImageView userInfoLayoutRightVipImage;

    public final ImageView image5;

    public final StateConstraintLayout stateLayout2;

    public final ProgressBar progressBar;

    /**
     * Only the reference is kept; bind neither starts flipping nor chooses a displayed child, so
     * any flipping behaviour is left to whoever holds the binding.
     */
    public final ViewFlipper firstFlipper;

    public final TextView text10;

    public final LinearLayout linearLayout;

    public final StateConstraintLayout stateLayout3;

    public final StateConstraintLayout stateLayout4;

    public final ImageView image6;

    public final ImageView image7;

    public final UiKitLoadingView loadingView;

    public final TextView text11;

    /**
     * Stored without an adapter or layout manager; bind sets neither, so the list draws no items
     * until the caller attaches both.
     */
    public final RecyclerView recyclerView;

    public final UiKitPlaceholderView placeholderView;

    public final TextView text12;

    public final TextView text13;

    public final ImageView image8;

    public final TextView text14;

    public final TextView text15;

    public final TextView text16;

    public final TextView text17;

    public final ViewFlipper secondFlipper;

    /**
     * firstLivingStatus and secondLivingStatus share the UikitLivingStatusView type, so swapping
     * their positions in the constructor call at the end of bind would still compile and silently
     * cross the two references.
     */
    public final UikitLivingStatusView firstLivingStatus;

    public final UikitLivingStatusView secondLivingStatus;

    /**
     * Takes 50 references, the root followed by the 49 children, strictly by position and in field
     * order. Many neighbouring parameters share a type, for example the TextView run text14 to
     * text17, so an argument placed in the wrong slot still compiles; keep this parameter list,
     * the field list and the call at the end of bind aligned whenever a view is added, removed or
     * reordered.
     */
    public LiveRoomBinding(
            ConstraintLayout rootLayout,
            TextView text1,
            ImageButton backButton,
            Button haveStartedRoom,
            TextView text2,
            ConstraintLayout layout1,
            TextView startTimeText,
            TextView text3,
            ConstraintLayout layout2,
            ImageView image1,
            ImageView image2,
            ImageView image3,
            ConstraintLayout layout3,
            TextView text4,
            StateTextView stateText,
            TextView text5,
            NestedScrollView scrollView,
            TextView userInfoLayoutInfoName,
            TextView text6,
            StateConstraintLayout stateLayout1,
            ImageView image4,
            TextView text7,
            ImageView userInfoLayoutLeftIcon1,
            TextView text8,
            TextView text9,
            ImageView userInfoLayoutRightVipImage,
            ImageView image5,
            StateConstraintLayout stateLayout2,
            ProgressBar progressBar,
            ViewFlipper firstFlipper,
            TextView text10,
            LinearLayout linearLayout,
            StateConstraintLayout stateLayout3,
            StateConstraintLayout stateLayout4,
            ImageView image6,
            ImageView image7,
            UiKitLoadingView loadingView,
            TextView text11,
            RecyclerView recyclerView,
            UiKitPlaceholderView placeholderView,
            TextView text12,
            TextView text13,
            ImageView image8,
            TextView text14,
            TextView text15,
            TextView text16,
            TextView text17,
            ViewFlipper secondFlipper,
            UikitLivingStatusView firstLivingStatus,
            UikitLivingStatusView secondLivingStatus
    ) {
        // Plain assignments with no checks; the binding holds the live view objects from the tree,
        // so a change made through any field shows on screen directly.
        this.rootLayout = rootLayout;
        this.text1 = text1;
        this.backButton = backButton;
        this.haveStartedRoom = haveStartedRoom;
        this.text2 = text2;
        this.layout1 = layout1;
        this.startTimeText = startTimeText;
        this.text3 = text3;
        this.layout2 = layout2;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.layout3 = layout3;
        this.text4 = text4;
        this.stateText = stateText;
        this.text5 = text5;
        this.scrollView = scrollView;
        this.userInfoLayoutInfoName = userInfoLayoutInfoName;
        this.text6 = text6;
        this.stateLayout1 = stateLayout1;
        this.image4 = image4;
        this.text7 = text7;
        this.userInfoLayoutLeftIcon1 = userInfoLayoutLeftIcon1;
        this.text8 = text8;
        this.text9 = text9;
        this.userInfoLayoutRightVipImage = userInfoLayoutRightVipImage;
        this.image5 = image5;
        this.stateLayout2 = stateLayout2;
        this.progressBar = progressBar;
        this.firstFlipper = firstFlipper;
        this.text10 = text10;
        this.linearLayout = linearLayout;
        this.stateLayout3 = stateLayout3;
        this.stateLayout4 = stateLayout4;
        this.image6 = image6;
        this.image7 = image7;
        this.loadingView = loadingView;
        this.text11 = text11;
        this.recyclerView = recyclerView;
        this.placeholderView = placeholderView;
        this.text12 = text12;
        this.text13 = text13;
        this.image8 = image8;
        this.text14 = text14;
        this.text15 = text15;
        this.text16 = text16;
        this.text17 = text17;
        this.secondFlipper = secondFlipper;
        this.firstLivingStatus = firstLivingStatus;
        this.secondLivingStatus = secondLivingStatus;
    }

    /**
     * Covariant override of ViewBinding.getRoot: it narrows the return type from View to
     * ConstraintLayout while still satisfying the interface.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflate a new LiveRoomBinding from LayoutInflater with parent ViewGroup
     *
     * @param inflater The LayoutInflater to use
     * @param parent The parent ViewGroup to attach to
     * @param attachToParent Whether to attach the inflated view to the parent
     * @return A new LiveRoomBinding instance
     */
    public static LiveRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so the inflater returns the
        // inflated root rather than parent, which bind needs; a non-null parent is still used to
        // generate the root's LayoutParams, while a null parent leaves the root without
        // inflater-supplied LayoutParams.
        View root = inflater.inflate(LayoutIds.liveRoom, parent, false);
        // Attaching is done by hand after inflation; attachToParent true with a null parent throws
        // NullPointerException on the addView call, before any child view is looked up.
        if (attachToParent) {
            // addView with no index appends the root as the parent's last child and keeps the
            // LayoutParams produced during inflation.
            parent.addView(root);
        }
        // bind runs after the optional attach, so if a required view is missing the exception
        // leaves the root already added to parent.
        return bind(root);
    }

    /**
     * Bind a LiveRoomBinding from an existing View
     *
     * @param rootView The root View to bind
     * @return A new LiveRoomBinding instance
     * @throws NullPointerException if any required view is missing
     */
    public static LiveRoomBinding bind(View rootView) {
        // Bind views by ID
        TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, Ids.text1);
        // findChildViewById searches only the children of rootView and their descendants, never
        // rootView itself, and returns null when no child view carries the ID; the cast runs
        // first, so a view of the wrong class throws ClassCastException before this check.
        if (text1 == null) {
            // The message takes its text from Resources.getResourceName, which turns the numeric
            // ID into its package:type/entry name; if the ID is unknown to the resources,
            // getResourceName throws Resources.NotFoundException instead of this
            // NullPointerException.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.text1));
        }

        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, Ids.backButton);
        // The checks run strictly in sequence and the first failure ends bind; for example, if
        // both backButton and text17 are absent, only backButton is named in the exception and the
        // later lookups never run.
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.backButton));
        }

        Button haveStartedRoom = (Button) ViewBindings.findChildViewById(rootView, Ids.haveStartedRoom);
        // The cast accepts a Button or any subclass of it; a plain TextView under
        // Ids.haveStartedRoom fails the cast even though Button itself extends TextView.
        if (haveStartedRoom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.haveStartedRoom));
        }

        TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, Ids.text2);
        if (text2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.text2));
        }

        ConstraintLayout layout1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, Ids.layout1);
        // If several views share Ids.layout1, the search checks rootView's children in order and
        // returns the first match, from the earliest child's subtree; later duplicates are not
        // bound.
        if (layout1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.layout1));
        }

        TextView startTimeText = (TextView) ViewBindings.findChildViewById(rootView, Ids.startTimeText);
        if (startTimeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.startTimeText));
        }

        TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, Ids.text3);
        if (text3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.text3));
        }

        ConstraintLayout layout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, Ids.layout2);
        if (layout2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.layout2));
        }

        ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, Ids.image1);
        if (image1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.image1));
        }

        ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, Ids.image2);
        if (image2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.image2));
        }

        ImageView image3 = (ImageView) ViewBindings.findChildViewById(rootView, Ids.image3);
        if (image3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.image3));
        }

        ConstraintLayout layout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, Ids.layout3);
        if (layout3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.layout3));
        }

        TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, Ids.text4);
        if (text4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.text4));
        }

        StateTextView stateText = (StateTextView) ViewBindings.findChildViewById(rootView, Ids.stateText);
        if (stateText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.stateText));
        }

        TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, Ids.text5);
        if (text5 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.text5));
        }

        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, Ids.scrollView);
        // Views nested inside this scroll view are still found by the other lookups, because the
        // search descends through the whole subtree rather than stopping at direct children.
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.scrollView));
        }

        TextView userInfoLayoutInfoName = (TextView) ViewBindings.findChildViewById(rootView, Ids.userInfoLayoutInfoName);
        if (userInfoLayoutInfoName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.userInfoLayoutInfoName));
        }

        TextView text6 = (TextView) ViewBindings.findChildViewById(rootView, Ids.text6);
        if (text6 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.text6));
        }

        StateConstraintLayout stateLayout1 = (StateConstraintLayout) ViewBindings.findChildViewById(rootView, Ids.stateLayout1);
        // A root that itself carries Ids.stateLayout1 does not satisfy this lookup, since only the
        // children of rootView are searched.
        if (stateLayout1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.stateLayout1));
        }

        ImageView image4 = (ImageView) ViewBindings.findChildViewById(rootView, Ids.image4);
        if (image4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.image4));
        }

        TextView text7 = (TextView) ViewBindings.findChildViewById(rootView, Ids.text7);
        if (text7 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.text7));
        }

        ImageView userInfoLayoutLeftIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, Ids.userInfoLayoutLeftIcon1);
        if (userInfoLayoutLeftIcon1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.userInfoLayoutLeftIcon1));
        }

        TextView text8 = (TextView) ViewBindings.findChildViewById(rootView, Ids.text8);
        if (text8 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.text8));
        }

        TextView text9 = (TextView) ViewBindings.findChildViewById(rootView, Ids.text9);
        if (text9 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.text9));
        }

        ImageView userInfoLayoutRightVipImage = (ImageView) ViewBindings.findChildViewById(rootView, Ids.userInfoLayoutRightVipImage);
        if (userInfoLayoutRightVipImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.userInfoLayoutRightVipImage));
        }

        ImageView image5 = (ImageView) ViewBindings.findChildViewById(rootView, Ids.image5);
        if (image5 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.image5));
        }

        StateConstraintLayout stateLayout2 = (StateConstraintLayout) ViewBindings.findChildViewById(rootView, Ids.stateLayout2);
        if (stateLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.stateLayout2));
        }

        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, Ids.progressBar);
        // The ProgressBar is only located here; bind sets no progress value and no visibility on
        // it.
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.progressBar));
        }

        ViewFlipper firstFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, Ids.firstFlipper);
        // Children of a ViewFlipper that are not currently displayed stay in the view tree, so
        // views inside them are found by ID whichever child is showing.
        if (firstFlipper == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.firstFlipper));
        }

        TextView text10 = (TextView) ViewBindings.findChildViewById(rootView, Ids.text10);
        if (text10 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.text10));
        }

        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, Ids.linearLayout);
        if (linearLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.linearLayout));
        }

        StateConstraintLayout stateLayout3 = (StateConstraintLayout) ViewBindings.findChildViewById(rootView, Ids.stateLayout3);
        if (stateLayout3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.stateLayout3));
        }

        StateConstraintLayout stateLayout4 = (StateConstraintLayout) ViewBindings.findChildViewById(rootView, Ids.stateLayout4);
        if (stateLayout4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.stateLayout4));
        }

        ImageView image6 = (ImageView) ViewBindings.findChildViewById(rootView, Ids.image6);
        if (image6 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.image6));
        }

        ImageView image7 = (ImageView) ViewBindings.findChildViewById(rootView, Ids.image7);
        if (image7 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.image7));
        }

        UiKitLoadingView loadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, Ids.loadingView);
        // Views are only found and cast; bind changes no visibility, text or listener on any of
        // them, so the screen shows the layout's declared initial state until the caller acts.
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.loadingView));
        }

        TextView text11 = (TextView) ViewBindings.findChildViewById(rootView, Ids.text11);
        if (text11 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.text11));
        }

        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, Ids.recyclerView);
        // Item views that a RecyclerView creates later are not in the tree at bind time, so views
        // inside list items cannot be bound here, only the RecyclerView itself.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.recyclerView));
        }

        UiKitPlaceholderView placeholderView = (UiKitPlaceholderView) ViewBindings.findChildViewById(rootView, Ids.placeholderView);
        if (placeholderView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.placeholderView));
        }

        TextView text12 = (TextView) ViewBindings.findChildViewById(rootView, Ids.text12);
        if (text12 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.text12));
        }

        TextView text13 = (TextView) ViewBindings.findChildViewById(rootView, Ids.text13);
        if (text13 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.text13));
        }

        ImageView image8 = (ImageView) ViewBindings.findChildViewById(rootView, Ids.image8);
        if (image8 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.image8));
        }

        TextView text14 = (TextView) ViewBindings.findChildViewById(rootView, Ids.text14);
        if (text14 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.text14));
        }

        TextView text15 = (TextView) ViewBindings.findChildViewById(rootView, Ids.text15);
        if (text15 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.text15));
        }

        TextView text16 = (TextView) ViewBindings.findChildViewById(rootView, Ids.text16);
        if (text16 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.text16));
        }

        TextView text17 = (TextView) ViewBindings.findChildViewById(rootView, Ids.text17);
        if (text17 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.text17));
        }

        ViewFlipper secondFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, Ids.secondFlipper);
        if (secondFlipper == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.secondFlipper));
        }

        UikitLivingStatusView firstLivingStatus = (UikitLivingStatusView) ViewBindings.findChildViewById(rootView, Ids.firstLivingStatus);
        if (firstLivingStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.firstLivingStatus));
        }

        UikitLivingStatusView secondLivingStatus = (UikitLivingStatusView) ViewBindings.findChildViewById(rootView, Ids.secondLivingStatus);
        if (secondLivingStatus == null) {
            // This is the last of the 49 child checks; only past it is rootView cast to
            // ConstraintLayout, so a root of another class fails with ClassCastException only
            // after every child lookup has succeeded.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.secondLivingStatus));
        }

        // Construct and return binding object
        return new LiveRoomBinding(
                (ConstraintLayout) rootView,
                text1,
                backButton,
                haveStartedRoom,
                text2,
                layout1,
                startTimeText,
                text3,
                layout2,
                image1,
                image2,
                image3,
                layout3,
                text4,
                stateText,
                text5,
                scrollView,
                userInfoLayoutInfoName,
                text6,
                stateLayout1,
                image4,
                text7,
                userInfoLayoutLeftIcon1,
                text8,
                text9,
                userInfoLayoutRightVipImage,
                image5,
                stateLayout2,
                progressBar,
                firstFlipper,
                text10,
                linearLayout,
                stateLayout3,
                stateLayout4,
                image6,
                image7,
                loadingView,
                text11,
                recyclerView,
                placeholderView,
                text12,
                text13,
                image8,
                text14,
                text15,
                text16,
                text17,
                secondFlipper,
                firstLivingStatus,
                secondLivingStatus
        );
    }
}
