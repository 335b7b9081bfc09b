// Stand-in for the Kakao AdFit SDK, which no reachable registry serves: only the members this project calls.
package com.kakao.adfit.ads.na;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdFitMediaView extends FrameLayout {
    public AdFitMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
