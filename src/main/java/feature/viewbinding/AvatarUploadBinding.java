package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalralio.feature.foundation.view.AlbumUploadView;
import com.jalralio.feature.foundation.view.UploadAvatarView;
import com.jalralio.feature.register.view.RegisterProgressView;
import common.ContentBinding;
import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Binding for the avatarUpload layout: the content include, album and avatar upload views,
 * progress view and two text views.
 */
public final class AvatarUploadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ContentBinding contentBinding;

  @NonNull
  public final AlbumUploadView albumUploadView;

  @NonNull
  public final UploadAvatarView avatarUploadView;

  /**
   * textView1 is bound to ViewIds.uploadText, and textView2 to ViewIds.mainText.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final RegisterProgressView progressView;

  @NonNull
  public final TextView textView2;

  public AvatarUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBinding contentBinding, @NonNull AlbumUploadView albumUploadView,
      @NonNull UploadAvatarView avatarUploadView, @NonNull TextView textView1,
      @NonNull RegisterProgressView progressView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
    this.albumUploadView = albumUploadView;
    this.avatarUploadView = avatarUploadView;
    this.textView1 = textView1;
    this.progressView = progressView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always receives this layout's root. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(LayoutIds.avatarUpload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.content;
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      // The content include is wrapped in its own binding before the remaining views are looked
      // up.
      ContentBinding bindingContentBinding = ContentBinding.bind(contentBinding);

      id = ViewIds.albumUpload;
      AlbumUploadView albumUploadView = ViewBindings.findChildViewById(rootView, id);
      if (albumUploadView == null) {
        break missingId;
      }

      // ViewIds.avatarUpload names a view and is separate from LayoutIds.avatarUpload used above.
      id = ViewIds.avatarUpload;
      UploadAvatarView avatarUploadView = ViewBindings.findChildViewById(rootView, id);
      if (avatarUploadView == null) {
        break missingId;
      }

      id = ViewIds.uploadText;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.progressView;
      RegisterProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // mainText is the same ID the register screens use for their title text, so it is bound here
      // as the second text field.
      id = ViewIds.mainText;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AvatarUploadBinding((ConstraintLayout) rootView, bindingContentBinding,
          albumUploadView, avatarUploadView, textView1, progressView, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
