/*
 * Binds the live_audio_mic layout, a ConstraintLayout holding a recycler view, content and empty
 * layouts, four edge effect players and two mic slots. Each mic slot has its own layout, effect
 * player and animation view. Both inflate overloads route through bind, which finds all 13
 * children in a fixed order inside a labeled block. The first absent id breaks out of the block
 * and is reported in a NullPointerException, so a binding only exists when every field is set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.effect.view.view.EffectPlayerView;

/**
 * View binding of res/layout/live_audio_mic.xml: the views the live screens look up by id.
 */
public final class AudioMicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  /**
   * The four edge players top, bottom, left and right are distinct EffectPlayerView fields, and
   * each needs its own id in the layout.
   */
  @NonNull
  public final EffectPlayerView topEffect;

  @NonNull
  public final EffectPlayerView bottomEffect;

  @NonNull
  public final EffectPlayerView leftEffect;

  @NonNull
  public final EffectPlayerView rightEffect;

  /**
   * The mic views come in numbered pairs. micLayout1, effectPlayer1 and micAnimView1 share the
   * suffix 1, and the same holds for 2. The binding links them only by name.
   */
  @NonNull
  public final ConstraintLayout micLayout1;

  @NonNull
  public final ConstraintLayout micLayout2;

  @NonNull
  public final EffectPlayerView effectPlayer1;

  @NonNull
  public final EffectPlayerView effectPlayer2;

  @NonNull
  public final EffectPlayerView micAnimView1;

  @NonNull
  public final EffectPlayerView micAnimView2;

  /**
   * The constructor stores what bind has already found and checked; it performs no lookups of its
   * own.
   */
  private AudioMicBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout emptyLayout, @NonNull EffectPlayerView topEffect, @NonNull EffectPlayerView bottomEffect, @NonNull EffectPlayerView leftEffect, @NonNull EffectPlayerView rightEffect, @NonNull ConstraintLayout micLayout1, @NonNull ConstraintLayout micLayout2, @NonNull EffectPlayerView effectPlayer1, @NonNull EffectPlayerView effectPlayer2, @NonNull EffectPlayerView micAnimView1, @NonNull EffectPlayerView micAnimView2) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.topEffect = topEffect;
    this.bottomEffect = bottomEffect;
    this.leftEffect = leftEffect;
    this.rightEffect = rightEffect;
    this.micLayout1 = micLayout1;
    this.micLayout2 = micLayout2;
    this.effectPlayer1 = effectPlayer1;
    this.effectPlayer2 = effectPlayer2;
    this.micAnimView1 = micAnimView1;
    this.micAnimView2 = micAnimView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioMicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; the view is attached by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_audio_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioMicBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id still set to the failing id, so one throw
    // after the block serves every lookup.
    missingId: {
      // Order decides the message. For example, with both empty_layout and mic_layout2 absent,
      // recycler_view and content_layout are found, the empty_layout lookup fails first, and only
      // it is named.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The effect players are checked edge by edge, top, bottom, left, right, before any mic slot
      // view.
      id = R.id.top_effect;
      EffectPlayerView topEffect = ViewBindings.findChildViewById(rootView, id);
      if (topEffect == null) {
        break missingId;
      }

      id = R.id.bottom_effect;
      EffectPlayerView bottomEffect = ViewBindings.findChildViewById(rootView, id);
      if (bottomEffect == null) {
        break missingId;
      }

      id = R.id.left_effect;
      EffectPlayerView leftEffect = ViewBindings.findChildViewById(rootView, id);
      if (leftEffect == null) {
        break missingId;
      }

      id = R.id.right_effect;
      EffectPlayerView rightEffect = ViewBindings.findChildViewById(rootView, id);
      if (rightEffect == null) {
        break missingId;
      }

      // Mic views are checked by kind rather than by slot: both layouts first, then both effect
      // players, then both animation views.
      id = R.id.mic_layout1;
      ConstraintLayout micLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (micLayout1 == null) {
        break missingId;
      }

      id = R.id.mic_layout2;
      ConstraintLayout micLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (micLayout2 == null) {
        break missingId;
      }

      id = R.id.effect_player1;
      EffectPlayerView effectPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer1 == null) {
        break missingId;
      }

      id = R.id.effect_player2;
      EffectPlayerView effectPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer2 == null) {
        break missingId;
      }

      id = R.id.mic_anim_view1;
      EffectPlayerView micAnimView1 = ViewBindings.findChildViewById(rootView, id);
      if (micAnimView1 == null) {
        break missingId;
      }

      id = R.id.mic_anim_view2;
      EffectPlayerView micAnimView2 = ViewBindings.findChildViewById(rootView, id);
      if (micAnimView2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AudioMicBinding((ConstraintLayout) rootView, recyclerView, contentLayout, emptyLayout, topEffect, bottomEffect, leftEffect, rightEffect, micLayout1, micLayout2, effectPlayer1, effectPlayer2, micAnimView1, micAnimView2);
    }
    // The message is the fixed prefix plus the failing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
