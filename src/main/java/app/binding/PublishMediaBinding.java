/*
 * Abstract data-binding holder for a media publishing layout. It holds preview, cover and shadow
 * images, a constraint group and barrier, two state panels, a texture view and a record button.
 * Its factories inflate the layout without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.jalralio.feature.moment.publish.ui.media.view.RecordButton;

import publish.Layouts;

public abstract class PublishMediaBinding extends ViewDataBinding {

    public final ImageView previewImage;

    public final Group controlsGroup;

    public final Barrier barrier;

    public final ImageView imageCover;

    public final ImageView imageShadow;

    public final StateLinearLayout leftPanel;

    public final StateLinearLayout rightPanel;

    public final TextureView textureView;

    public final RecordButton recordButton;

    /**
     * All nine view references are final and assigned once; localFieldCount goes to the base class
     * as its count of observable fields.
     */
    public PublishMediaBinding(Object bindingComponent, View root, int localFieldCount, ImageView previewImage, Group controlsGroup, Barrier barrier, ImageView imageCover, ImageView imageShadow, StateLinearLayout leftPanel, StateLinearLayout rightPanel, TextureView textureView, RecordButton recordButton) {
        super(bindingComponent, root, localFieldCount);
        this.previewImage = previewImage;
        this.controlsGroup = controlsGroup;
        this.barrier = barrier;
        this.imageCover = imageCover;
        this.imageShadow = imageShadow;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.textureView = textureView;
        this.recordButton = recordButton;
    }

    @Deprecated
    public static PublishMediaBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // Returns a detached root with no parent-derived layout parameters, so the caller must add
        // getRoot() to a hierarchy. The cast expects the library to map this layout to this
        // binding type.
        return (PublishMediaBinding) ViewDataBinding.inflateInternal(inflater, Layouts.publishMedia, null, false, bindingComponent);
    }

    public static PublishMediaBinding inflate(LayoutInflater inflater) {
        // Supplies the default component registered on DataBindingUtil.
        return PublishMediaBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
}
