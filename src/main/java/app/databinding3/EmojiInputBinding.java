/*
 * Abstract data-binding holder for the emoji input layout, keeping six child views as public final
 * fields set once by the constructor. Both inflate methods end in ViewDataBinding.inflateInternal
 * with res.LayoutIds.emojiInput, which builds the concrete binding; the three-argument form only
 * supplies the default binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalralio.feature.moment.display.view.CommonUseEmojiView;
import com.jalralio.feature.moment.display.view.input.PostEditText;

public abstract class EmojiInputBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CommonUseEmojiView emojiView;

  @NonNull
  public final PostEditText editText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Subclasses pass views already located in the inflated tree, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public EmojiInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, CommonUseEmojiView emojiView, PostEditText editText,
      ImageView firstImage, ImageView secondImage, LinearLayout bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.emojiView = emojiView;
    this.editText = editText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.bottomBar = bottomBar;
  }

  @NonNull
  public static EmojiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmojiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding created for res.LayoutIds.emojiInput is an
    // EmojiInputBinding subclass; root and attachToRoot follow the usual LayoutInflater rules.
    return (EmojiInputBinding) ViewDataBinding.inflateInternal(inflater, res.LayoutIds.emojiInput, root, attachToRoot, component);
  }
}
