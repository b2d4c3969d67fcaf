/*
 * Binds the views of an input layout whose root is a FrameLayout. The layout holds five images,
 * two LinearLayout containers, title and subtitle text, an EditText, a StateConstraintLayout and
 * four more text views. Only bind is offered, so callers inflate or obtain the root themselves and
 * pass it in. bind looks up the fifteen children by ViewIds constants in field order and builds
 * the binding only if all are present. The first missing child stops the search, and its resource
 * name goes into a NullPointerException.
 */
package ui.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import app.res.primary.ViewIds;

public final class EditInputBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final LinearLayout containerFirst;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final LinearLayout containerSecond;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  /**
   * Assigns the fields directly, with no lookups or checks. The call at the end of bind passes
   * arguments in this parameter order, so reordering the parameters must be mirrored there.
   */
  public EditInputBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull LinearLayout containerFirst,
      @NonNull ImageView imageThird, @NonNull LinearLayout containerSecond,
      @NonNull ImageView imageFourth, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView imageFifth, @NonNull EditText inputEdit,
      @NonNull StateConstraintLayout stateLayout, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour) {
    this.rootLayout = rootLayout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.containerFirst = containerFirst;
    this.imageThird = imageThird;
    this.containerSecond = containerSecond;
    this.imageFourth = imageFourth;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imageFifth = imageFifth;
    this.inputEdit = inputEdit;
    this.stateLayout = stateLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Each lookup searches rootView's descendants through ViewBindings.findChildViewById and casts
   * the result to the field's type. A view with the right ID but another class throws
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static EditInputBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing ID survives the break. For example, if
    // editImageFirst through editInput all resolve but editStateLayout does not, id equals
    // editStateLayout when control leaves the block.
    int id;
    missingId: {
      id = ViewIds.editImageFirst;
      ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = ViewIds.editImageSecond;
      ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = ViewIds.editContainerFirst;
      LinearLayout containerFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerFirst == null) {
        break missingId;
      }

      id = ViewIds.editImageThird;
      ImageView imageThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = ViewIds.editContainerSecond;
      LinearLayout containerSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSecond == null) {
        break missingId;
      }

      id = ViewIds.editImageFourth;
      ImageView imageFourth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = ViewIds.editTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.editSubtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.editImageFifth;
      ImageView imageFifth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = ViewIds.editInput;
      // The view under editInput must be an EditText; a plain TextView with this ID fails the
      // cast.
      EditText inputEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = ViewIds.editStateLayout;
      StateConstraintLayout stateLayout = (StateConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ViewIds.editTextOne;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds.editTextTwo;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds.editTextThree;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = ViewIds.editTextFour;
      TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type surfaces only after every child lookup has
      // succeeded.
      return new EditInputBinding((FrameLayout) rootView, imageFirst, imageSecond, containerFirst,
          imageThird, containerSecond, imageFourth, titleText, subtitleText, imageFifth, inputEdit,
          stateLayout, textOne, textTwo, textThree, textFour);
    }
    // Reached only through a break. It converts the saved ID to its resource name so the message
    // identifies the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
