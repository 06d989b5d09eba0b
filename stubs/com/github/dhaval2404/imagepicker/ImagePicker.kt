// Stand-in for dhaval2404's ImagePicker: with(activity).provider(..).crop(..).maxResultSize(..)
// .compress(..).start { resultCode, data -> } opens the camera or the gallery, writes the image to the
// cache folder (scaled into maxResultSize, JPEG within compress KB; the crop ratio is not applied) and
// hands the callback an Intent that getFile() reads the file from.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.min

class ImagePicker {
    companion object {
        const val RESULT_ERROR = 64
        private const val EXTRA_FILE_PATH = "extra.file_path"

        @JvmStatic
        fun with(activity: Activity) = Builder(activity)

        @JvmStatic
        fun getFile(data: Intent?): File? = data?.getStringExtra(EXTRA_FILE_PATH)?.let { File(it) }
    }

    class Builder(private val activity: Activity) {
        private var provider = ImageProvider.BOTH
        private var maxWidth = 0
        private var maxHeight = 0
        private var maxSizeKb = 0

        fun provider(provider: ImageProvider) = apply { this.provider = provider }
        @Suppress("UNUSED_PARAMETER")
        fun crop(x: Float, y: Float) = this
        fun maxResultSize(width: Int, height: Int) = apply { maxWidth = width; maxHeight = height }
        fun compress(maxSize: Int) = apply { maxSizeKb = maxSize }

        fun start(completion: (resultCode: Int, data: Intent?) -> Unit) {
            val fragment = ResultFragment()
            // BOTH opens the gallery here, just as GALLERY does, whereas ImagePicker asks the user
            // to choose between camera and gallery.
            fragment.request = if (provider == ImageProvider.CAMERA) Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            else Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            fragment.completion = { resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    val saved = try { save(data) } catch (e: Exception) { null }
                    if (saved != null) completion(resultCode, saved) else completion(RESULT_ERROR, null)
                } else {
                    completion(resultCode, data)
                }
            }
            (activity as FragmentActivity).supportFragmentManager.beginTransaction().add(fragment, "ImagePicker").commitNow()
        }

        private fun save(data: Intent?): Intent? {
            // The capture intent carries no EXTRA_OUTPUT, so the camera returns only a small
            // bitmap in the "data" extra, unlike ImagePicker, which saves the full-size photo.
            val bitmap = data?.data?.let { uri -> activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
                    ?: data?.extras?.get("data") as? Bitmap ?: return null
            var image = bitmap
            if (maxWidth > 0 && maxHeight > 0 && (bitmap.width > maxWidth || bitmap.height > maxHeight)) {
                val ratio = min(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
                image = Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt().coerceAtLeast(1),
                        (bitmap.height * ratio).toInt().coerceAtLeast(1), true)
            }
            var quality = 100
            var bytes: ByteArray
            do {
                bytes = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.JPEG, quality, it) }.toByteArray()
                quality -= 10
            } while (maxSizeKb > 0 && bytes.size > maxSizeKb * 1024 && quality > 0)
            val file = File(activity.cacheDir, "image_picker_${System.currentTimeMillis()}.jpg")
            file.writeBytes(bytes)
            return Intent().putExtra(EXTRA_FILE_PATH, file.absolutePath)
        }
    }

    /** Starts the camera or gallery and passes its result on; removes itself afterwards. */
    class ResultFragment : Fragment() {
        var request: Intent? = null
        var completion: ((Int, Intent?) -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val request = request
            if (request == null) parentFragmentManager.beginTransaction().remove(this).commit()
            else startActivityForResult(request, 1)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            completion?.invoke(resultCode, data)
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }
}
