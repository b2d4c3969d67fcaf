/*
 * Declares the data-binding holder for the emoji input panel: ten views, including a scroll row,
 * containers, an emoji edit text, send, emoji and delete images, and a hint view. The class is
 * abstract and only stores the references; the subclass supplies the views and the binding steps.
 * Both inflate methods end in ViewDataBinding.inflateInternal with the emojiInputPanel layout id,
 * which inflates the layout and returns the binding instance the data binding library creates for
 * it.
 */
package app.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.liveroom.input.LiveRoomInputLayoutIds;

import com.obrovan.core.uikit.emoji.view.UiKitEmojiHintView;
import com.obrovan.core.uikit.emoji.view.UiKitEmojiconEditText;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;

public abstract class EmojiInputPanelBinding extends ViewDataBinding {

    public final HorizontalScrollView emojiScroll;
    public final LinearLayout firstContainer;
    public final LinearLayout rootLayout;
    public final UiKitEmojiconEditText emojiEditText;
    public final StateLinearLayout stateLayout;
    public final ImageView sendImage;
    public final LinearLayout extraContainer;
    public final UiKitEmojiHintView emojiHintView;
    public final ImageView emojiButton;
    public final ImageView deleteButton;

    public EmojiInputPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HorizontalScrollView emojiScroll, LinearLayout firstContainer, LinearLayout rootLayout,
        UiKitEmojiconEditText emojiEditText, StateLinearLayout stateLayout, ImageView sendImage,
        LinearLayout extraContainer, UiKitEmojiHintView emojiHintView, ImageView emojiButton,
        ImageView deleteButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emojiScroll = emojiScroll;
        this.firstContainer = firstContainer;
        this.rootLayout = rootLayout;
        this.emojiEditText = emojiEditText;
        this.stateLayout = stateLayout;
        this.sendImage = sendImage;
        this.extraContainer = extraContainer;
        this.emojiHintView = emojiHintView;
        this.emojiButton = emojiButton;
        this.deleteButton = deleteButton;
    }

    public static EmojiInputPanelBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component, so a caller who sets none gets the same
        // result as calling the deprecated overload with that component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmojiInputPanelBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot is passed straight through, so unlike the view bindings beside it, the
        // inflater itself attaches the root when it is true.
        return ViewDataBinding.inflateInternal(inflater, LiveRoomInputLayoutIds.emojiInputPanel, root, attachToRoot, component);
    }

}
