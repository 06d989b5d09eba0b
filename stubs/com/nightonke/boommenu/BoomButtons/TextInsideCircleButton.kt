// Stand-in for BoomMenu's TextInsideCircleButton (not served by any registry): a round button in
// its colour with its image (shaped by imageRect) above its text, both fitted inside the circle at
// any size; the Builder holds what the BoomMenuButton makes it from.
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
import androidx.core.widget.TextViewCompat

@SuppressLint("ViewConstructor")
class TextInsideCircleButton(context: Context, builder: Builder, index: Int, onTapped: () -> Unit) :
    AppCompatTextView(context) {

    private val image = if (builder.imageRes != 0) AppCompatResources.getDrawable(context, builder.imageRes) else null
    private val imageAspect = builder.imageRect.width().toFloat() / builder.imageRect.height().coerceAtLeast(1)

    init {
        gravity = Gravity.CENTER
        text = builder.text
        // A line a word, at most two, so that no word is broken
        maxLines = (builder.text ?: "").trim().split(' ').size.coerceIn(1, 2)
        setTextColor(ContextCompat.getColor(context, builder.textColorRes))
        // The text shrinks from the builder's size when the circle can't hold it
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 8, builder.textSize.coerceAtLeast(9), 1, TypedValue.COMPLEX_UNIT_SP)
        background = ShapeDrawable(OvalShape()).apply {
            paint.color = ContextCompat.getColor(context, builder.colorRes)
        }
        setOnClickListener {
            onTapped()
            builder.listener?.onBoomButtonClick(index)
        }
    }

    /** Image and text are laid out in the square inside the circle, in proportion to its size. */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val inset = (w * 0.15f).toInt()
        setPadding(inset, (h * 0.17f).toInt(), inset, (h * 0.15f).toInt())
        compoundDrawablePadding = (h * 0.03f).toInt()
        image?.let {
            val imageHeight = (h * 0.3f).toInt()
            it.setBounds(0, 0, (imageHeight * imageAspect).toInt().coerceAtMost(w - 2 * inset), imageHeight)
            setCompoundDrawables(null, it, null, null)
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
