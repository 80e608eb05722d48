/*
 * Gives typed access to the universities_row layout, a ConstraintLayout root with one LinearLayout
 * child. Both inflate overloads end in bind. bind finds the LinearLayout among the root's children
 * by id and throws, naming the id, when it is missing.
 */
package com.app.unicaf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.unicaf.R;

public final class UniversitiesRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout uniRowLayout;

  private UniversitiesRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout uniRowLayout) {
    this.rootView = rootView;
    this.uniRowLayout = uniRowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversitiesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversitiesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent only supplies layout params. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.universities_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversitiesRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.uniRowLayout;
      LinearLayout uniRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniRowLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new UniversitiesRowBinding((ConstraintLayout) rootView, uniRowLayout);
    }
    // Only reached after the LinearLayout lookup returns null, and the message then ends in
    // id/uniRowLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
