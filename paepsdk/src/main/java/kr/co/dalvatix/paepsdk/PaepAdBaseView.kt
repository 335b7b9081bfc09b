/*
 * An open RelativeLayout whose three constructors each pass their arguments to the matching
 * RelativeLayout constructor and then inflate R.layout.adview into this view as its child, so the
 * layout is present however the view is created.
 */
package kr.co.dalvatix.paepsdk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

open class PaepAdBaseView : RelativeLayout {

    constructor(context: Context?) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.adview, this, true)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.adview, this, true)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.adview, this, true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
