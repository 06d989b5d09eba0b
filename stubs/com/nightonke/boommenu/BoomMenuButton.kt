// Stand-in for BoomMenu's BoomMenuButton (not served by any registry): a round button (three dots on
// the theme's accent colour) that, when tapped, opens a dialog with one TextInsideCircleButton per
// added builder, in the order added; tapping one closes the dialog and calls that builder's
// listener with its index.
package com.nightonke.boommenu

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.GridLayout
import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton

class BoomMenuButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    val builders = ArrayList<TextInsideCircleButton.Builder>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dp = resources.displayMetrics.density

    init {
        val accent = TypedValue()
        val resolved = context.theme.resolveAttribute(android.R.attr.colorAccent, accent, true)
        paint.color = if (resolved && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT) accent.data else Color.DKGRAY
        setOnClickListener { boom() }
    }

    fun addBuilder(builder: TextInsideCircleButton.Builder) {
        builders.add(builder)
    }

    fun removeBuilder(index: Int) {
        builders.removeAt(index)
    }

    private fun boom() {
        if (builders.isEmpty()) return
        // The buttons open in a plain Dialog laid out as a grid of three columns. BoomMenu instead
        // animates its boom buttons out of the button itself.
        val dialog = Dialog(context)
        val grid = GridLayout(context).apply { columnCount = 3 }
        val size = (90 * dp).toInt()
        builders.forEachIndexed { index, builder ->
            grid.addView(TextInsideCircleButton(context, builder, index) { dialog.dismiss() },
                GridLayout.LayoutParams().apply { width = size; height = size; setMargins(size / 10, size / 10, size / 10, size / 10) })
        }
        dialog.setContentView(grid)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (56 * dp).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val color = paint.color
        canvas.drawCircle(cx, cy, minOf(cx, cy), paint)
        paint.color = Color.WHITE
        // Three dots are always drawn, however many builders are added. BoomMenu draws its pieces
        // according to its piece-place setting.
        for (i in -1..1) canvas.drawCircle(cx + i * 8 * dp, cy, 2.5f * dp, paint)
        paint.color = color
    }
}
