/*
 * Binds a user card layout whose root is a ConstraintLayout to typed references for its avatar,
 * name, gender and age icons, tag list and container, age text, badge, location and sex-age view.
 * Only bind creates instances and there is no inflate method, so the caller supplies an existing
 * view, as MessageDetailBinding3 does with the view in its slot 1. bind throws at the first
 * required view it cannot find, so a binding exists only when all ten lookups succeed.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.sex.UikitSexAgeView;

public final class UserCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind passes the root for both.
     */
    public final ConstraintLayout contentLayout;

    public final ImageView avatarImage;

    public final ImageView ageIcon;

    public final ImageView badgeImage;

    public final ImageView genderIcon;

    public final LinearLayout tagContainer;

    public final RecyclerView tagList;

    public final TextView ageText;

    public final TextView locationText;

    public final TextView nameText;

    public final UikitSexAgeView sexAgeView;

    /**
     * The parameter order (root, content, avatar, name, gender icon, age icon, tag list, tag
     * container, age text, badge, location, sex-age) differs from the field order. Several
     * neighbours share a type, so swapping ImageView or TextView arguments in bind would compile
     * and silently misassign views.
     */
    public UserCardBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
        ImageView avatarImage, TextView nameText, ImageView genderIcon,
        ImageView ageIcon, RecyclerView tagList,
        LinearLayout tagContainer, TextView ageText, ImageView badgeImage,
        TextView locationText, UikitSexAgeView sexAgeView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.ageIcon = ageIcon;
        this.badgeImage = badgeImage;
        this.genderIcon = genderIcon;
        this.tagContainer = tagContainer;
        this.tagList = tagList;
        this.ageText = ageText;
        this.locationText = locationText;
        this.nameText = nameText;
        this.sexAgeView = sexAgeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in a fixed order: avatar, name, gender icon, age icon, tag list, tag container,
     * age text, badge, location, sex-age. The first null ends the call with NullPointerException,
     * so if both cardBadge and cardLocation are absent, only cardBadge is named.
     */
    public static UserCardBinding bind(View rootView) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any ID is checked.
        ConstraintLayout viewConstraintLayout = (ConstraintLayout)rootView;
        ImageView avatarImage = (ImageView)ViewBindings.findChildViewById(rootView, ViewIds.cardAvatar);
        if (avatarImage == null) {
            // getResourceName gives the package:type/entry name of the ID so the message is
            // readable.
            String missingId = rootView.getResources().getResourceName(ViewIds.cardAvatar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            TextView nameText = (TextView)ViewBindings.findChildViewById(rootView, ViewIds.cardName);
            if (nameText == null) {
                String missingId = rootView.getResources().getResourceName(ViewIds.cardName);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                ImageView genderIcon = (ImageView)ViewBindings.findChildViewById(rootView, ViewIds.cardGenderIcon);
                if (genderIcon == null) {
                    String missingId = rootView.getResources().getResourceName(ViewIds.cardGenderIcon);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                } else {
                    ImageView ageIcon = (ImageView)ViewBindings.findChildViewById(rootView, ViewIds.cardAgeIcon);
                    if (ageIcon == null) {
                        String missingId = rootView.getResources().getResourceName(ViewIds.cardAgeIcon);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    } else {
                        RecyclerView tagList = (RecyclerView)ViewBindings.findChildViewById(rootView, ViewIds.cardTagList);
                        if (tagList == null) {
                            String missingId = rootView.getResources().getResourceName(ViewIds.cardTagList);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        } else {
                            LinearLayout tagContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, ViewIds.cardTagContainer);
                            if (tagContainer == null) {
                                String missingId = rootView.getResources().getResourceName(ViewIds.cardTagContainer);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            } else {
                                TextView ageText = (TextView)ViewBindings.findChildViewById(rootView, ViewIds.cardAgeText);
                                if (ageText == null) {
                                    String missingId = rootView.getResources().getResourceName(ViewIds.cardAgeText);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                } else {
                                    ImageView badgeImage = (ImageView)ViewBindings.findChildViewById(rootView, ViewIds.cardBadge);
                                    if (badgeImage == null) {
                                        String missingId = rootView.getResources().getResourceName(ViewIds.cardBadge);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    } else {
                                        TextView locationText = (TextView)ViewBindings.findChildViewById(rootView, ViewIds.cardLocation);
                                        if (locationText == null) {
                                            String missingId = rootView.getResources().getResourceName(ViewIds.cardLocation);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        } else {
                                            // The sex-age view is checked last, so a card missing
                                            // only this view still fails after the nine others
                                            // were found.
                                            UikitSexAgeView sexAgeView = (UikitSexAgeView)ViewBindings.findChildViewById(rootView, ViewIds.cardSexAge);
                                            if (sexAgeView == null) {
                                                String missingId = rootView.getResources().getResourceName(ViewIds.cardSexAge);
                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                            }
                                            // All ten children are non-null here. Only references
                                            // are passed, so the binding holds the same view
                                            // objects as the tree.
                                            return new UserCardBinding(viewConstraintLayout, viewConstraintLayout, avatarImage, nameText, genderIcon, ageIcon, tagList, tagContainer, ageText, badgeImage, locationText, sexAgeView);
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
