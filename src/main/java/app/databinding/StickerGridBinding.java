/*
 * Holds typed references to the sticker grid layout: eight FrameLayouts, two ImageViews and the
 * ConstraintLayout named actionLayout. It inflates LayoutIds.stickerGrid through
 * ViewDataBinding.inflateInternal and casts the result. StickerGridBindingImpl passes eleven views
 * to the constructor and declares rootLayout itself. No field here refers to the root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

/**
 * app/databinding/StickerGridBinding
 */
@SuppressWarnings("unchecked")
public abstract class StickerGridBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final FrameLayout extraFrame;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final FrameLayout sideFrame;

  @NonNull
  public final FrameLayout topFrame;

  /**
   * The eleven view arguments come in a different order from the field declarations, mostly frames
   * first, then images and actionLayout. The subclass relies on exactly this order, and since most
   * arguments share the FrameLayout type, swapping two still compiles.
   */
  public StickerGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout avatarFrame, FrameLayout sideFrame, FrameLayout topFrame,
      FrameLayout bottomFrame, FrameLayout leftFrame, FrameLayout rightFrame, ImageView leftImage,
      ConstraintLayout actionLayout, ImageView rightImage, FrameLayout extraFrame,
      FrameLayout footerFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarFrame = avatarFrame;
    this.sideFrame = sideFrame;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.leftImage = leftImage;
    this.actionLayout = actionLayout;
    this.rightImage = rightImage;
    this.extraFrame = extraFrame;
    this.footerFrame = footerFrame;
  }

  @NonNull
  public static StickerGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StickerGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // ClassCastException follows if the layout resolves to another binding type.
    return (StickerGridBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.stickerGrid, parent, attachToParent, bindingComponent);
  }
}
