package com.bellevia.ng.tax247.data.room.dao

/**
 * The key a Bookmark or Highlight holds before it is given one, as the DAOs' queries read it.
 */
const val DEFAULT_ID = ""
