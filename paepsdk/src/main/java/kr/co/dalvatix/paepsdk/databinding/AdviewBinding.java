/*
 * Binds the adview layout, whose root is a RelativeLayout, so rootView and rootLayout hold the
 * same view. inflate builds the view tree and hands it to bind, which only checks the root for
 * null and casts it.
 */
package kr.co.dalvatix.paepsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.dalvatix.paepsdk.R;

public final class AdviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  public AdviewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params. The view is
    // added afterwards only when asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.adview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    return new AdviewBinding((RelativeLayout) rootView, rootLayout);
  }
}
