/*
 * Gives typed access to the effect-list layout: a list, a content area, an empty-state area and
 * four effect player views. inflate creates the layout without attaching it, optionally adds it to
 * the parent, then passes the view to bind. bind finds each required child by id and builds an
 * immutable holder whose root is the inflated ConstraintLayout. getRoot returns that same root, so
 * callers place or show the layout through the binding.
 */
package app.binding.effects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.effect.view.view.EffectPlayerView;

import app.module3.AudioMicLayoutIds;
import app.module3.EffectIds;

public final class EffectListBinding implements ViewBinding {
   public final RecyclerView recyclerView;

   public final ConstraintLayout contentLayout;

   public final ConstraintLayout emptyLayout;

   public final ConstraintLayout rootView;

   public final EffectPlayerView topEffect;

   public final EffectPlayerView bottomEffect;

   public final EffectPlayerView leftEffect;

   public final EffectPlayerView rightEffect;

   public EffectListBinding(ConstraintLayout rootView, RecyclerView recyclerView,
      ConstraintLayout contentLayout, ConstraintLayout emptyLayout,
      EffectPlayerView topEffect, EffectPlayerView bottomEffect,
      EffectPlayerView leftEffect, EffectPlayerView rightEffect) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
      this.contentLayout = contentLayout;
      this.emptyLayout = emptyLayout;
      this.topEffect = topEffect;
      this.bottomEffect = bottomEffect;
      this.leftEffect = leftEffect;
      this.rightEffect = rightEffect;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static EffectListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false still lets the parent supply layout parameters, and the
      // return value stays the inflated root rather than the parent, which bind needs; adding the
      // view afterwards gives the same attachment.
      View root = inflater.inflate(AudioMicLayoutIds.effectList, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static EffectListBinding bind(View rootView) {
      // Each required child is looked up in turn; a missing one leaves the block and is reported below.
      int id;
      // When a lookup returns null, id still holds that child's id, so the message names the first
      // absent view: with the first four children present and bottomEffect missing, it reports the
      // bottom effect id and never tries the left or right effects.
      missingId: {
         id = EffectIds.recyclerView;
         RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
         if (recyclerView == null) {
            break missingId;
         }

         id = EffectIds.contentLayout;
         ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
         if (contentLayout == null) {
            break missingId;
         }

         id = EffectIds.emptyLayout;
         ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
         if (emptyLayout == null) {
            break missingId;
         }

         id = EffectIds.topEffect;
         EffectPlayerView topEffect = ViewBindings.findChildViewById(rootView, id);
         if (topEffect == null) {
            break missingId;
         }

         id = EffectIds.bottomEffect;
         EffectPlayerView bottomEffect = ViewBindings.findChildViewById(rootView, id);
         if (bottomEffect == null) {
            break missingId;
         }

         id = EffectIds.leftEffect;
         EffectPlayerView leftEffect = ViewBindings.findChildViewById(rootView, id);
         if (leftEffect == null) {
            break missingId;
         }

         id = EffectIds.rightEffect;
         EffectPlayerView rightEffect = ViewBindings.findChildViewById(rootView, id);
         if (rightEffect == null) {
            break missingId;
         }

         // The root itself is cast here, so a layout whose top view is not a ConstraintLayout
         // throws ClassCastException, and only after all seven lookups have succeeded.
         return new EffectListBinding((ConstraintLayout) rootView, recyclerView, contentLayout,
            emptyLayout, topEffect, bottomEffect, leftEffect, rightEffect);
      }
      // getResourceName turns the numeric id into its package:type/name form for the exception
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
