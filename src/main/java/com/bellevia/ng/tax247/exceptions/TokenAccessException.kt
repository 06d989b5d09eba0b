/*
 * Open base exception holding a message; AvailableTokenAccessException extends it.
 */
package com.bellevia.ng.tax247.exceptions

open class TokenAccessException(message : String) : Exception(message) {

}
