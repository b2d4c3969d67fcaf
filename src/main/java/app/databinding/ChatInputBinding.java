/*
 * Holds typed references to the chat input layout's views: icon buttons, the emoji-capable text
 * field, the record button, three constraint containers and a message list. Callers get an
 * instance from inflate, which hands LayoutIds.VIEW_MESSAGE_INPUT to
 * ViewDataBinding.inflateInternal. That call returns the concrete subclass, and the subclass fills
 * every field through the constructor. All fields are final and assigned once, so each view
 * reference stays fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvinix.jalralio.feature.message.detail.view.AudioRecordButton;
import com.obrovan.core.uikit.emoji.view.UiKitEmojiconGifEditText;

import app.res.primary.LayoutIds;

/**
 * Abstract so that the field set is fixed here, while dirty-flag tracking and the mapping from
 * binding slots to views live in the subclass.
 */
public abstract class ChatInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageAttach;

  @NonNull
  public final ImageView imageVoice;

  @NonNull
  public final ImageView imageEmoji;

  @NonNull
  public final ImageView imageSend;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final UiKitEmojiconGifEditText emojiInput;

  @NonNull
  public final ImageView imageRecord;

  @NonNull
  public final AudioRecordButton recordButton;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final ConstraintLayout emojiLayout;

  @NonNull
  public final ImageView imageKeyboard;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final ImageView imageGift;

  @NonNull
  public final ImageView imageHeart;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final RecyclerView messageList;

  public ChatInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageAttach, ImageView imageVoice, ImageView imageEmoji, ImageView imageSend,
      ImageView imageMore, UiKitEmojiconGifEditText emojiInput, ImageView imageRecord,
      AudioRecordButton recordButton, ConstraintLayout inputLayout, ConstraintLayout panelLayout,
      ConstraintLayout emojiLayout, ImageView imageKeyboard, ImageView imageClose,
      ImageView imageDelete, ImageView imageAdd, ImageView imageGift, ImageView imageHeart,
      ImageView imageShare, ImageView imageCover, RecyclerView messageList) {
    // Hands the component, root view and count of observable local fields to ViewDataBinding,
    // which owns the rebind scheduling that invalidateAll later triggers.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAttach = imageAttach;
    this.imageVoice = imageVoice;
    this.imageEmoji = imageEmoji;
    this.imageSend = imageSend;
    this.imageMore = imageMore;
    this.emojiInput = emojiInput;
    this.imageRecord = imageRecord;
    this.recordButton = recordButton;
    this.inputLayout = inputLayout;
    this.panelLayout = panelLayout;
    this.emojiLayout = emojiLayout;
    this.imageKeyboard = imageKeyboard;
    this.imageClose = imageClose;
    this.imageDelete = imageDelete;
    this.imageAdd = imageAdd;
    this.imageGift = imageGift;
    this.imageHeart = imageHeart;
    this.imageShare = imageShare;
    this.imageCover = imageCover;
    this.messageList = messageList;
  }

  /**
   * Inflates the layout and returns whatever binding inflateInternal creates for it; the component
   * lets callers choose the DataBindingComponent instead of the process-wide default.
   */
  @Deprecated
  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.VIEW_MESSAGE_INPUT, root, attachToRoot, component);
  }

  /**
   * Convenience overload that uses DataBindingUtil.getDefaultComponent(), so bindings inflated
   * through it share the globally configured component.
   */
  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
