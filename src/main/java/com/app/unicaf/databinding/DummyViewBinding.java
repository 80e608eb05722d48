/*
 * Wraps the dummy_view layout, whose root is also the only bound view, so dummyView and the root
 * field hold the same ConstraintLayout. Unlike bind in the other binding classes, this bind makes
 * no id lookup, so it cannot fail on a missing child.
 */
package com.app.unicaf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.unicaf.R;

public final class DummyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dummyView;

  private DummyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dummyView) {
    this.rootView = rootView;
    this.dummyView = dummyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dummy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyViewBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is just rootView, before
    // the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    ConstraintLayout dummyView = (ConstraintLayout) rootView;

    return new DummyViewBinding((ConstraintLayout) rootView, dummyView);
  }
}
