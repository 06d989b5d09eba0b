// Stand-in for the kformmaster form library (com.seldato fork of k-form-master): loads an image
// (File, URL string or drawable resource) into an ImageView through Glide.
package com.seldato.kformmaster.extensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation

fun ImageView.setImage(source: Any?, transformation: Transformation<Bitmap>?, placeholder: Drawable? = null) {
    var request = Glide.with(this).load(source).placeholder(placeholder).error(placeholder)
    if (transformation != null) request = request.transform(transformation)
    request.into(this)
}
