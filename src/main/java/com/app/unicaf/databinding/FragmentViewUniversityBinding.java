/*
 * Gives typed access to the fragment_view_university layout: two buttons, a plain View, a
 * SwipeRefreshLayout and a toolbar under a ConstraintLayout root. inflate creates the tree and
 * passes it to bind, and bind can also wrap an existing root. bind checks each of the five ids in
 * order and builds the binding only when all are present. The first absent id is turned into its
 * resource name and thrown. The private constructor sets the final fields once.
 */
package com.app.unicaf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.unicaf.R;

public final class FragmentViewUniversityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDebug1;

  /**
   * Declared as a plain View, so any widget type with this id satisfies bind.
   */
  @NonNull
  public final View constraintTemplate;

  @NonNull
  public final Button returnToMainMenu;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentViewUniversityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDebug1, @NonNull View constraintTemplate,
      @NonNull Button returnToMainMenu, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonDebug1 = buttonDebug1;
    this.constraintTemplate = constraintTemplate;
    this.returnToMainMenu = returnToMainMenu;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewUniversityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewUniversityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent only shapes layout params. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_view_university, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewUniversityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is buttonDebug1, constraintTemplate, returnToMainMenu, swipeRefreshLayout, then
    // toolbar. With both returnToMainMenu and toolbar absent, id holds R.id.returnToMainMenu at
    // the break, and that is the only name reported.
    missingId: {
      id = R.id.buttonDebug1;
      Button buttonDebug1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDebug1 == null) {
        break missingId;
      }

      id = R.id.constraintTemplate;
      View constraintTemplate = ViewBindings.findChildViewById(rootView, id);
      if (constraintTemplate == null) {
        break missingId;
      }

      id = R.id.returnToMainMenu;
      Button returnToMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (returnToMainMenu == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentViewUniversityBinding((ConstraintLayout) rootView, buttonDebug1,
          constraintTemplate, returnToMainMenu, swipeRefreshLayout, toolbar);
    }
    // Gives the package:type/entry name, which ends in id/toolbar when only the toolbar is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
