/*
 * Binds the gift-effect layout: an avatar, a state layout, gift and queued-effect players, three
 * icons, a bottom bar, an SVGA image, two texts and a divider, all under one ConstraintLayout
 * root. inflate builds the view without attaching it, optionally adds it to the parent and passes
 * it to bind. bind resolves each child in a fixed order and either returns a filled holder or
 * throws naming the first missing id. The root is exposed both through getRoot and through the
 * panelLayout field.
 */
package app.binding.effects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.effect.queue.view.EffectQueuePlayerView;
import com.obrovan.core.uikit.gift.GiftPlayerView;
import com.obrovan.core.uikit.view.UiKitSVGAImageView;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import app.module3.AudioMicLayoutIds;
import app.module3.EffectIds;

public final class GiftEffectBinding implements ViewBinding {
   public final UikitAvatarView avatarView;

   public final StateConstraintLayout stateLayout;

   public final GiftPlayerView giftPlayer;

   public final EffectQueuePlayerView effectQueuePlayer;

   public final ImageView iconA;

   public final ImageView iconB;

   public final ImageView iconC;

   public final ConstraintLayout bottomBar;

   public final ConstraintLayout panelLayout;

   public final UiKitSVGAImageView svgImage;

   public final TextView nameText;

   public final TextView countText;

   public final View divider;

   /**
    * Same instance as panelLayout; both come from the root cast in bind.
    */
   public final ConstraintLayout rootView;

   public GiftEffectBinding(ConstraintLayout rootView, UikitAvatarView avatarView,
      StateConstraintLayout stateLayout, GiftPlayerView giftPlayer,
      EffectQueuePlayerView effectQueuePlayer, ImageView iconA,
      ImageView iconB, ImageView iconC, ConstraintLayout bottomBar,
      ConstraintLayout panelLayout, UiKitSVGAImageView svgImage,
      TextView nameText, TextView countText, View divider) {
      this.rootView = rootView;
      this.avatarView = avatarView;
      this.stateLayout = stateLayout;
      this.giftPlayer = giftPlayer;
      this.effectQueuePlayer = effectQueuePlayer;
      this.iconA = iconA;
      this.iconB = iconB;
      this.iconC = iconC;
      this.bottomBar = bottomBar;
      this.panelLayout = panelLayout;
      this.svgImage = svgImage;
      this.nameText = nameText;
      this.countText = countText;
      this.divider = divider;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static GiftEffectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so the returned view is the layout root; the parent, if given, only
      // shapes its layout params until addView below.
      View root = inflater.inflate(AudioMicLayoutIds.giftEffect, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static GiftEffectBinding bind(View rootView) {
      // Each required child is looked up in turn; a missing one leaves the block and is reported below.
      int id;
      // If a lookup fails, id keeps the value of the failing step: with nameText missing, id
      // equals EffectIds.nameText, the message reports that resource's name, and later steps such
      // as countText are never tried.
      missingId: {
         id = EffectIds.avatarView;
         UikitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
         if (avatarView == null) {
            break missingId;
         }

         id = EffectIds.stateLayout;
         StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
         if (stateLayout == null) {
            break missingId;
         }

         id = EffectIds.giftPlayer;
         GiftPlayerView giftPlayer = ViewBindings.findChildViewById(rootView, id);
         if (giftPlayer == null) {
            break missingId;
         }

         id = EffectIds.effectQueuePlayer;
         EffectQueuePlayerView effectQueuePlayer = ViewBindings.findChildViewById(rootView, id);
         if (effectQueuePlayer == null) {
            break missingId;
         }

         id = EffectIds.iconA;
         ImageView iconA = ViewBindings.findChildViewById(rootView, id);
         if (iconA == null) {
            break missingId;
         }

         id = EffectIds.iconB;
         ImageView iconB = ViewBindings.findChildViewById(rootView, id);
         if (iconB == null) {
            break missingId;
         }

         id = EffectIds.iconC;
         ImageView iconC = ViewBindings.findChildViewById(rootView, id);
         if (iconC == null) {
            break missingId;
         }

         id = EffectIds.bottomBar;
         ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
         if (bottomBar == null) {
            break missingId;
         }

         // panelLayout is not looked up; it is the root cast to ConstraintLayout, and the same
         // object is passed as rootView, so panelLayout and getRoot() are one view. Because the
         // cast comes after the bottom-bar lookup, a missing avatar is reported before a wrong
         // root type; a root of another type throws ClassCastException only once the first eight
         // children were found.
         ConstraintLayout panelLayout = (ConstraintLayout) rootView;

         id = EffectIds.svgImage;
         UiKitSVGAImageView svgImage = ViewBindings.findChildViewById(rootView, id);
         if (svgImage == null) {
            break missingId;
         }

         id = EffectIds.nameText;
         TextView nameText = ViewBindings.findChildViewById(rootView, id);
         if (nameText == null) {
            break missingId;
         }

         id = EffectIds.countText;
         TextView countText = ViewBindings.findChildViewById(rootView, id);
         if (countText == null) {
            break missingId;
         }

         id = EffectIds.divider;
         View divider = ViewBindings.findChildViewById(rootView, id);
         if (divider == null) {
            break missingId;
         }

         // Arguments follow the constructor order, not the lookup order: panelLayout fills the
         // first slot as rootView and again the tenth as panelLayout.
         return new GiftEffectBinding(panelLayout, avatarView, stateLayout,
            giftPlayer, effectQueuePlayer, iconA, iconB, iconC, bottomBar, panelLayout, svgImage,
            nameText, countText, divider);
      }
      // Reached only through a break, so id always names a child that was absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
