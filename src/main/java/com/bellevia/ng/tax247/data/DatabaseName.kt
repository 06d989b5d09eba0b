package com.bellevia.ng.tax247.data

/**
 * The content database's file name, as DatabaseCopierKt installs it from the assets.
 */
val DATABASE_NAME: String
    get() = DatabaseCopierKt.DATABASE_NAME
