// Stand-in for BoomMenu's TextInsideCircleButton (not served by any registry): a round button in
// its colour with its image (sized by imageRect) above its text; the Builder holds what the
// BoomMenuButton makes it from.
package com.nightonke.boommenu.BoomButtons

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

@SuppressLint("ViewConstructor")
class TextInsideCircleButton(context: Context, builder: Builder, index: Int, onTapped: () -> Unit) :
    AppCompatTextView(context) {

    init {
        gravity = Gravity.CENTER
        text = builder.text
        setTextColor(ContextCompat.getColor(context, builder.textColorRes))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize.toFloat())
        background = ShapeDrawable(OvalShape()).apply {
            paint.color = ContextCompat.getColor(context, builder.colorRes)
        }
        if (builder.imageRes != 0) {
            AppCompatResources.getDrawable(context, builder.imageRes)?.let {
                it.setBounds(0, 0, builder.imageRect.width(), builder.imageRect.height())
                setCompoundDrawables(null, it, null, null)
            }
        }
        setOnClickListener {
            onTapped()
            builder.listener?.onBoomButtonClick(index)
        }
    }

    class Builder {
        internal var imageRes = 0
        internal var imageRect = Rect(0, 0, 120, 120)
        internal var text: String? = null
        internal var colorRes = android.R.color.darker_gray
        internal var textColorRes = android.R.color.white
        internal var textSize = 12
        internal var listener: OnBMClickListener? = null

        fun normalImageRes(res: Int) = apply { imageRes = res }
        fun imageRect(rect: Rect) = apply { imageRect = rect }
        fun normalText(text: String?) = apply { this.text = text }
        fun normalColorRes(res: Int) = apply { colorRes = res }
        fun normalTextColorRes(res: Int) = apply { textColorRes = res }
        fun textSize(sp: Int) = apply { textSize = sp }
        fun listener(listener: OnBMClickListener) = apply { this.listener = listener }
    }
}
