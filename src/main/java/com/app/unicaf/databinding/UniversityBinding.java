/*
 * Gives typed access to the university layout, which has an ImageView and a ConstraintLayout child
 * under a ConstraintLayout root. bind looks up the two children by id, in that order. It takes
 * universityLayout straight from the root because findChildViewById does not match the root
 * itself. Both inflate overloads end in bind.
 */
package com.app.unicaf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.unicaf.R;

public final class UniversityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout uniButton;

  @NonNull
  public final ConstraintLayout universityLayout;

  private UniversityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout uniButton, @NonNull ConstraintLayout universityLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.uniButton = uniButton;
    this.universityLayout = universityLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent only gives layout params. attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.university, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If both children are absent, the break happens at imageView, so the message names only
    // imageView.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.uniButton;
      ConstraintLayout uniButton = ViewBindings.findChildViewById(rootView, id);
      if (uniButton == null) {
        break missingId;
      }

      // This is the same object as rootView. The cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout universityLayout = (ConstraintLayout) rootView;

      return new UniversityBinding((ConstraintLayout) rootView, imageView, uniButton,
          universityLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
