/*
 * Gives typed access to the fragment_universities layout, a ConstraintLayout root that holds one
 * RecyclerView. inflate passes the new tree to bind. bind finds the RecyclerView by id among the
 * root's children and throws, naming the id, if it is absent. The single field is final and
 * non-null once the binding is built.
 */
package com.app.unicaf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.unicaf.R;

public final class FragmentUniversitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView universitiesRV;

  private FragmentUniversitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView universitiesRV) {
    this.rootView = rootView;
    this.universitiesRV = universitiesRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUniversitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUniversitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is left unattached so parent only provides layout params. Attaching happens through
    // addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_universities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUniversitiesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.universitiesRV;
      RecyclerView universitiesRV = ViewBindings.findChildViewById(rootView, id);
      if (universitiesRV == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentUniversitiesBinding((ConstraintLayout) rootView, universitiesRV);
    }
    // Reached only when the RecyclerView lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
