/*
 * Gives typed access to the views of the connection_trouble_snackbar layout, so callers reach the
 * card, the two images, the text view and the root layout without their own id lookups. Both
 * inflate overloads build the view tree and pass it to bind, which finds each child by id and
 * stops at the first id it cannot find. getRoot returns the root ConstraintLayout, and
 * settingsSupport holds that same root object.
 */
package com.dalsano.remotecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsano.remotecontrol.R;

public final class ConnectionTroubleSnackbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewTroubleshooting;

  @NonNull
  public final ImageView ctroubleshootingImage;

  @NonNull
  public final ImageView ivToHelp;

  @NonNull
  public final ConstraintLayout settingsSupport;

  @NonNull
  public final TextView textViewPlayerUnavaliable;

  private ConnectionTroubleSnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewTroubleshooting, @NonNull ImageView ctroubleshootingImage,
      @NonNull ImageView ivToHelp, @NonNull ConstraintLayout settingsSupport,
      @NonNull TextView textViewPlayerUnavaliable) {
    this.rootView = rootView;
    this.cardViewTroubleshooting = cardViewTroubleshooting;
    this.ctroubleshootingImage = ctroubleshootingImage;
    this.ivToHelp = ivToHelp;
    this.settingsSupport = settingsSupport;
    this.textViewPlayerUnavaliable = textViewPlayerUnavaliable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionTroubleSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionTroubleSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which bind needs; with true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.connection_trouble_snackbar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionTroubleSnackbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with id still set to the view that was not found.
    missingId: {
      id = R.id.cardView_troubleshooting;
      CardView cardViewTroubleshooting = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTroubleshooting == null) {
        break missingId;
      }

      id = R.id.ctroubleshooting_image;
      ImageView ctroubleshootingImage = ViewBindings.findChildViewById(rootView, id);
      if (ctroubleshootingImage == null) {
        break missingId;
      }

      id = R.id.iv_to_help;
      ImageView ivToHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivToHelp == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so settingsSupport and rootView are the same view;
      // a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout settingsSupport = (ConstraintLayout) rootView;

      id = R.id.textViewPlayerUnavaliable;
      TextView textViewPlayerUnavaliable = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlayerUnavaliable == null) {
        break missingId;
      }

      return new ConnectionTroubleSnackbarBinding((ConstraintLayout) rootView,
          cardViewTroubleshooting, ctroubleshootingImage, ivToHelp, settingsSupport,
          textViewPlayerUnavaliable);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which layout view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
