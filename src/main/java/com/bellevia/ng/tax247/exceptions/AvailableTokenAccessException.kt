/*
 * Subtype of TokenAccessException carrying only a message; catching the parent type also catches
 * it.
 */
package com.bellevia.ng.tax247.exceptions

class AvailableTokenAccessException(message: String) : TokenAccessException(message) {
}
