/*
 * Wraps one inflated live_fensa_ria_effect layout and holds typed references to nine of its child
 * views plus its root, so callers skip repeated id lookups. Callers either call inflate, which
 * builds the view tree and passes its root on, or call bind on a root they already have. bind
 * resolves every id before the constructor runs, so a finished binding never holds a null view.
 * The fields are final and set once, and the root stays private behind getRoot.
 */
package levelbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.effect.view.view.EffectPlayerView;

/**
 * View binding of res/layout/live_fensa_ria_effect.xml: the views the live screens look up by id.
 */
public final class FrameBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the passed root to ConstraintLayout, so a root of any other
   * type fails with ClassCastException before a binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clBg;

  @NonNull
  public final FrameLayout effectContainer;

  @NonNull
  public final EffectPlayerView effectParallel;

  @NonNull
  public final FrameLayout imgEffectContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivImgEffect;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private FrameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clBg, @NonNull FrameLayout effectContainer, @NonNull EffectPlayerView effectParallel, @NonNull FrameLayout imgEffectContainer, @NonNull ImageView ivAvatar, @NonNull ImageView ivImgEffect, @NonNull ImageView ivLevel, @NonNull TextView tvContent, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.effectContainer = effectContainer;
    this.effectParallel = effectParallel;
    this.imgEffectContainer = imgEffectContainer;
    this.ivAvatar = ivAvatar;
    this.ivImgEffect = ivImgEffect;
    this.ivLevel = ivLevel;
    this.tvContent = tvContent;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root rather
    // than the parent, and that root is what bind expects; passing parent still lets the inflater
    // build layout params from it.
    View root = inflater.inflate(R.layout.live_fensa_ria_effect, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since the root is added to it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. Because id is set
    // before each lookup, after a break it still holds the first missing view's id, and the views
    // after it are not searched.
    missingId: {
      id = R.id.cl_bg;
      // findChildViewById searches the root's descendants, not the root itself.
      ImageView clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.effect_container;
      FrameLayout effectContainer = ViewBindings.findChildViewById(rootView, id);
      if (effectContainer == null) {
        break missingId;
      }

      id = R.id.effect_parallel;
      EffectPlayerView effectParallel = ViewBindings.findChildViewById(rootView, id);
      if (effectParallel == null) {
        break missingId;
      }

      id = R.id.img_effect_container;
      FrameLayout imgEffectContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgEffectContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_img_effect;
      ImageView ivImgEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivImgEffect == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new FrameBinding((ConstraintLayout) rootView, clBg, effectContainer, effectParallel, imgEffectContainer, ivAvatar, ivImgEffect, ivLevel, tvContent, tvUserName);
    }
    // getResourceName turns the int id into its readable resource name, so a missing iv_level is
    // reported by that name rather than by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
