/*
 * Gives typed access to the root and 12 child views of the LayoutIds.sexAgeList tree. inflate
 * creates the tree, optionally appends it to a parent and passes the new root to bind; bind looks
 * up each child by its Ids constant, throws at the first one missing, then casts the root and
 * builds the binding through the positional constructor. No field changes after construction.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.sex.UikitSexAgeView;

/**
 * View binding for the layout {@code LayoutIds.sexAgeList}.
 *
 * This class holds references to views in that layout for easy access.
 */
public final class SexAgeListBinding implements ViewBinding {
    /**
     * Root of the tree and the value getRoot returns; it is cast from rootView only after all
     * twelve children are found.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Each child field is non-null when the binding comes from bind; the constructor alone checks
     * nothing.
     */
    public final ImageView avatarImage;

    public final ImageView genderIcon;

    public final TextView nameText;

    public final LinearLayout leftList;

    public final ImageView iconImage;

    public final LinearLayout rightList;

    public final TextView countText;

    public final RecyclerView itemsList;

    public final ImageView cornerImage;

    /**
     * Typed as UikitSexAgeView, so bind's cast requires the layout element under Ids.sexAgeView to
     * be that class or a subclass.
     */
    public final UikitSexAgeView sexAgeView;

    public final TextView ageText;

    public final TextView heightText;

    /**
     * Takes 13 references strictly by position. Same-typed neighbours such as leftList and
     * rightList, or ageText and heightText, would compile if swapped, so keep this list, the
     * fields and bind's final call in the same order.
     */
    public SexAgeListBinding(
            ConstraintLayout rootLayout,
            ImageView avatarImage,
            ImageView genderIcon,
            TextView nameText,
            LinearLayout leftList,
            ImageView iconImage,
            LinearLayout rightList,
            TextView countText,
            RecyclerView itemsList,
            ImageView cornerImage,
            UikitSexAgeView sexAgeView,
            TextView ageText,
            TextView heightText
    ) {
        // Stores the live views unchanged, so edits through a field act directly on the displayed
        // tree.
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.genderIcon = genderIcon;
        this.nameText = nameText;
        this.leftList = leftList;
        this.iconImage = iconImage;
        this.rightList = rightList;
        this.countText = countText;
        this.itemsList = itemsList;
        this.cornerImage = cornerImage;
        this.sexAgeView = sexAgeView;
        this.ageText = ageText;
        this.heightText = heightText;
    }

    /**
     * Narrows ViewBinding.getRoot to ConstraintLayout so callers can use its API without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflate a new SexAgeListBinding from LayoutInflater
     *
     * @param inflater The LayoutInflater to use
     * @param parent The parent ViewGroup to attach to
     * @param attachToParent Whether to attach the inflated view to the parent
     * @return A new SexAgeListBinding instance
     */
    public static SexAgeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value, while a non-null parent still
        // supplies its LayoutParams.
        View root = inflater.inflate(LayoutIds.sexAgeList, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws with the root already inside parent.
        return bind(root);
    }

    /**
     * Bind a SexAgeListBinding from an existing View
     *
     * @param rootView The root View to bind
     * @return A new SexAgeListBinding instance
     * @throws NullPointerException if any required view is missing
     */
    public static SexAgeListBinding bind(View rootView) {
        // Bind views by ID
        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, Ids.avatarImage);
        // The search covers only children of rootView; a null result means no child carries
        // Ids.avatarImage.
        if (avatarImage == null) {
            // getResourceName supplies the readable ID name and itself throws
            // Resources.NotFoundException for an unknown ID.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.avatarImage));
        }

        ImageView genderIcon = (ImageView) ViewBindings.findChildViewById(rootView, Ids.genderIcon);
        // Lookups run in order and the first failure ends bind; if genderIcon and heightText are
        // both absent, only genderIcon is reported.
        if (genderIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.genderIcon));
        }

        TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, Ids.nameText);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.nameText));
        }

        LinearLayout leftList = (LinearLayout) ViewBindings.findChildViewById(rootView, Ids.leftList);
        if (leftList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.leftList));
        }

        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, Ids.iconImage);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.iconImage));
        }

        LinearLayout rightList = (LinearLayout) ViewBindings.findChildViewById(rootView, Ids.rightList);
        if (rightList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.rightList));
        }

        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, Ids.countText);
        if (countText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.countText));
        }

        RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, Ids.itemsList);
        // Only the RecyclerView is bound here; item views it creates later are outside the tree at
        // this point.
        if (itemsList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.itemsList));
        }

        ImageView cornerImage = (ImageView) ViewBindings.findChildViewById(rootView, Ids.cornerImage);
        if (cornerImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.cornerImage));
        }

        UikitSexAgeView sexAgeView = (UikitSexAgeView) ViewBindings.findChildViewById(rootView, Ids.sexAgeView);
        if (sexAgeView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.sexAgeView));
        }

        TextView ageText = (TextView) ViewBindings.findChildViewById(rootView, Ids.ageText);
        if (ageText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.ageText));
        }

        TextView heightText = (TextView) ViewBindings.findChildViewById(rootView, Ids.heightText);
        if (heightText == null) {
            // Last child check; passing it means every constructor argument below is non-null.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.heightText));
        }

        // Construct and return binding object
        return new SexAgeListBinding(
                (ConstraintLayout) rootView,
                avatarImage,
                genderIcon,
                nameText,
                leftList,
                iconImage,
                rightList,
                countText,
                itemsList,
                cornerImage,
                sexAgeView,
                ageText,
                heightText
        );
    }
}
