// Stand-in for BoomMenu's OnBMClickListener (not served by any registry): told the index of the
// boom button that was tapped.
package com.nightonke.boommenu.BoomButtons

fun interface OnBMClickListener {
    fun onBoomButtonClick(index: Int)
}
