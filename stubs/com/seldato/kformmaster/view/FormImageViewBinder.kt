// Stand-in for the kformmaster form library (com.seldato fork of k-form-master): the view binder of
// FormImageElement rows; FormImageBinder reads its context and uses its base setup.
package com.seldato.kformmaster.view

import android.content.Context

class FormImageViewBinder(val context: Context) : BaseFormViewBinder()
