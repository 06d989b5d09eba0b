/*
 * Binds a FormImageElement to its row. It runs the shared base setup, then shows the element's
 * value from a file URL, a network URL or the default drawable resource. It also installs two
 * closures on the model. mOpenImagePicker launches ImagePicker with the element's options and
 * reports a picked file, null on error, or a cancel. mClearImage resets the view to the default
 * image. Both closures capture this bind's ImageView, so they act on the view from the most recent
 * bind.
 */
package com.seldato.kformmaster.view

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewBinder
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewFinder
import com.seldato.kformmaster.R
import com.seldato.kformmaster.extensions.setImage
import com.seldato.kformmaster.model.FormImageElement

import java.io.File

/**
 * Class for binding FormImageElement.
 */
internal class FormImageBinder(private val binder: FormImageViewBinder) : ViewBinder.Binder<FormImageElement> {

    override fun bindView(model: FormImageElement, finder: ViewFinder, list: List<Any>) {

        // The error view is cast unconditionally. The main layout uses as?, so it becomes null if
        // the view is missing or not a LinearLayout, and baseSetup then receives null.
        val mErrorText = finder.find<View>(R.id.formElementError) as AppCompatTextView
        val mRootView = finder.find<View?>(R.id.formElementMainLayout) as? LinearLayout
        val mParentView = finder.rootView
        val mDividerView = finder.find<View>(R.id.formElementDivider)

        binder.baseSetup(model, mDividerView, null, mErrorText, mParentView, mRootView)

        val mImageView = finder.find<View>(R.id.formElementValue) as ImageView

        model.itemView?.bringToFront()

        // Getting default image
        if(model.defaultImage == null){
            // Writes the fallback onto the model itself, so after the first bind defaultImage is
            // non-null and the later null checks pass.
            model.defaultImage = R.drawable.default_image
        }
        val defaultDrawableImage:Drawable? =
            model.defaultImage?.let { ContextCompat.getDrawable(binder.context, it) }

        // Setting image on image view
        if (model.value != null) {
            // The value is tested first as a file URL, then as a network URL (http/https).
            // Anything else, such as "/sdcard/a.jpg" with no scheme, falls to the default image.
            when {
                URLUtil.isFileUrl(model.valueAsString) -> mImageView.setImage(
                    File(model.valueAsString),
                    model.imageTransformation,
                    defaultDrawableImage
                )
                URLUtil.isNetworkUrl(model.valueAsString) -> mImageView.setImage(
                    model.valueAsString,
                    model.imageTransformation,
                    defaultDrawableImage
                )
                else -> if(model.defaultImage != null){
                    mImageView.setImage(model.defaultImage, model.imageTransformation, defaultDrawableImage)
                }
            }
        } else {
            if(model.defaultImage != null){
                mImageView.setImage(model.defaultImage, model.imageTransformation, defaultDrawableImage)
            }
        }

        model.editView = mImageView

        // The binder context must be an Activity, or the cast throws ClassCastException.
        // imagePickerOptionsFor is invoked five times per launch, each time with
        // defaultPickerOptions.
        model.mOpenImagePicker = { imageProvider ->
            ImagePicker.with(binder.context as Activity)
                .provider(imageProvider)
                .crop(model.imagePickerOptionsFor.invoke(model.defaultPickerOptions).cropX,
                    model.imagePickerOptionsFor.invoke(model.defaultPickerOptions).cropY
                )
                .maxResultSize(model.imagePickerOptionsFor.invoke(model.defaultPickerOptions).maxWidth,
                    model.imagePickerOptionsFor.invoke(model.defaultPickerOptions).maxHeight
                )
                .compress(model.imagePickerOptionsFor.invoke(model.defaultPickerOptions).maxSize)
                .start { resultCode, intent ->
                    when (resultCode) {
                        // The picked file, which may be null, is shown without a placeholder
                        // drawable and passed to onSelectImage.
                        Activity.RESULT_OK -> {
                            val file: File? = ImagePicker.getFile(intent)
                            mImageView.setImage(file, model.imageTransformation)
                            model.onSelectImage?.invoke(file)
                        }
                        // An error is reported as onSelectImage(null), and the ImageView keeps its
                        // current image.
                        ImagePicker.RESULT_ERROR -> {
                            model.onSelectImage?.invoke(null)
                        }
                        else -> {
                            // Any other result code, including a cancel, calls onCancel.
                            model.onCancel?.invoke()
                        }
                    }
                }
        }

        // The drawable is cleared only if defaultImage was set back to null after binding. onClear
        // runs in both branches.
        model.mClearImage = {
            if(model.defaultImage != null)
                mImageView.setImage(model.defaultImage, model.imageTransformation)
            else
                mImageView.setImageDrawable(null)
            model.onClear?.invoke()
        }

        // Called after both closures are assigned, so anything set up here sees this bind's
        // closures.
        model.initDialog()
    }
}
