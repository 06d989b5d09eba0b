/*
 * Hands out process-wide notification ids from an atomic counter, starting at 1.
 */
package com.bellevia.ng.tax247.services

import java.util.concurrent.atomic.AtomicInteger

object NotificationID {
    private val counter = AtomicInteger(0)

    fun getID(): Int {
        return counter.incrementAndGet()
    }
}
