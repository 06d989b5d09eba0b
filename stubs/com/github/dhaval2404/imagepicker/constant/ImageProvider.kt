// Stand-in for dhaval2404's ImagePicker: where the picked image comes from.
package com.github.dhaval2404.imagepicker.constant

enum class ImageProvider { BOTH, GALLERY, CAMERA }
