/*
 * Plain Exception with a message; it is not a TokenAccessException, so catching that type misses
 * it.
 */
package com.bellevia.ng.tax247.exceptions

class InvalidAccessTokenException(message: String) : Exception(message) {
}
