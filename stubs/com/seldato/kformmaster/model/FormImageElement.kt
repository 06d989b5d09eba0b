// Stand-in for the kformmaster form library (com.seldato fork of k-form-master): a row showing an image
// that, when tapped, offers to take a photo, pick one from the gallery or clear it.
package com.seldato.kformmaster.model

import android.app.AlertDialog
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import java.io.File

class FormImageElement(tag: Int = -1) : BaseFormElement<String>(tag) {
    /** Options handed to the image picker: crop ratio, largest size in pixels and largest file in KB. */
    data class ImagePickerOptions(val cropX: Float = 0f, val cropY: Float = 0f,
                                  val maxWidth: Int = 0, val maxHeight: Int = 0, val maxSize: Int = 0)

    var defaultImage: Int? = null
    var imageTransformation: Transformation<Bitmap>? = null
    var defaultPickerOptions = ImagePickerOptions()
    var imagePickerOptionsFor: (ImagePickerOptions) -> ImagePickerOptions = { it }
    var onSelectImage: ((File?) -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onClear: (() -> Unit)? = null
    // set by the view binder
    var mOpenImagePicker: ((ImageProvider) -> Unit)? = null
    var mClearImage: (() -> Unit)? = null

    fun initDialog() {
        editView?.setOnClickListener { view ->
            AlertDialog.Builder(view.context)
                    .setItems(arrayOf("Camera", "Gallery", "Remove")) { _, which ->
                        when (which) {
                            0 -> mOpenImagePicker?.invoke(ImageProvider.CAMERA)
                            1 -> mOpenImagePicker?.invoke(ImageProvider.GALLERY)
                            else -> mClearImage?.invoke()
                        }
                    }
                    .show()
        }
    }
}
