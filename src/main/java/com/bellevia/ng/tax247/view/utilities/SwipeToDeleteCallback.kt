/*
 * Turns a RecyclerView swipe into a request to the delegate, passing the swiped item's adapter
 * position, and paints a coloured background and an icon behind the row while it moves. The caller
 * must assign icon and background before the first swipe is drawn, since onChildDraw reads both
 * lateinit properties. If delegate is null, a completed swipe is reported to no one.
 */
package com.bellevia.ng.tax247.view.utilities

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SwipeToDeleteCallback(dragDirs: Int, swipeDirs: Int) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

  var delegate: SwipableAdapterProtocol? = null

  // delete icon
  lateinit var icon: Drawable
  // bg to draw behind deleted item
  lateinit var background: ColorDrawable
  override fun onMove(recyclerView: RecyclerView,
                      viewHolder: RecyclerView.ViewHolder,
                      target: RecyclerView.ViewHolder): Boolean {
    // we are not implementing onMove() in this app
    return true
  }

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    // adapterPosition can be RecyclerView.NO_POSITION (-1) if the item left the adapter before
    // this callback, and that value is passed on unchanged.
    val pos = viewHolder.adapterPosition
    delegate?.didRequestSwipe(pos)
  }

  override fun onChildDraw(c: Canvas, recyclerView: RecyclerView,
                           viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
                           actionState: Int, isCurrentlyActive: Boolean) {
    // The base call moves the row by dX; the background and icon are then drawn on the same
    // canvas.
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    // draw delete icon and background
    val itemView = viewHolder.itemView
    // The icon is centred vertically, and the same gap is used as the horizontal inset from the
    // row edge: a 100px row with a 48px icon gives offset 26, top at itemView.top + 26 and bottom
    // 48px lower.
    val iconOffset = (itemView.height - icon.intrinsicHeight) / 2
    val iconTopY = itemView.top + (itemView.height - icon.intrinsicHeight) / 2
    val iconBottomY: Int = iconTopY + icon.intrinsicHeight
    if (dX > 0) { // swiping to right
      val iconStartXCoord = itemView.left + iconOffset
      val iconEndXCoord = itemView.left + iconOffset + icon.intrinsicWidth
      icon.setBounds(iconStartXCoord, iconTopY, iconEndXCoord, iconBottomY)
      // The background runs from the row's left edge to 20px past the swiped distance, so dX 150
      // covers left to left + 170.
      background.setBounds(itemView.left, itemView.top,
          itemView.left + dX.toInt() + 20, itemView.bottom)
    } else if (dX < 0) { // swiping to left
      // Here the start value is the larger x, so setBounds takes the end value as its left edge:
      // with right 1080, offset 26 and width 48, the icon spans 1006 to 1054.
      val iconStartXCoord = itemView.right - iconOffset
      val iconEndXCoord = itemView.right - iconOffset - icon.intrinsicWidth
      icon.setBounds(iconEndXCoord, iconTopY, iconStartXCoord, iconBottomY)
      background.setBounds(itemView.right + dX.toInt() - 20,
          itemView.top, itemView.right, itemView.bottom)
    } else { // view is unSwiped
      // Empty bounds make both draws paint nothing once the row is back in place.
      background.setBounds(0, 0, 0, 0)
      icon.setBounds(0, 0, 0, 0)
    }
    background.draw(c)
    icon.draw(c)
  }
}
