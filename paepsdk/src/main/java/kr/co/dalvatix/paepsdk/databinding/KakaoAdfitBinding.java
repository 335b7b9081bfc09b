/*
 * Binds the kakao_adfit layout, whose LinearLayout root holds a BannerAdView. inflate builds the
 * tree and calls bind. bind looks up the ad view, reuses the root as kakaoAdfitLayout, and throws
 * if the ad view is absent.
 */
package kr.co.dalvatix.paepsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kakao.adfit.ads.ba.BannerAdView;

import kr.co.dalvatix.paepsdk.R;

public final class KakaoAdfitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BannerAdView kakaoAdfitAdView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout kakaoAdfitLayout;

  public KakaoAdfitBinding(@NonNull LinearLayout rootView, @NonNull BannerAdView kakaoAdfitAdView,
      @NonNull LinearLayout kakaoAdfitLayout) {
    this.rootView = rootView;
    this.kakaoAdfitAdView = kakaoAdfitAdView;
    this.kakaoAdfitLayout = kakaoAdfitLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KakaoAdfitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoAdfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.kakao_adfit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoAdfitBinding bind(@NonNull View rootView) {
    // id holds the view id that was missing when the block is left early.
    int id;
    missingId: {
      id = R.id.kakao_adfit_adView;
      BannerAdView kakaoAdfitAdView = rootView.findViewById(id);
      // A missing ad view breaks out with id still set to kakao_adfit_adView, and the code after
      // the block reports that name.
      if (kakaoAdfitAdView == null) {
        break missingId;
      }

      // Only the ad view is searched for; the layout is the root itself, and a root of another
      // type throws ClassCastException.
      LinearLayout kakaoAdfitLayout = (LinearLayout) rootView;

      return new KakaoAdfitBinding((LinearLayout) rootView, kakaoAdfitAdView, kakaoAdfitLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
