/*
 * Circular content item that adds the issuing regulatory agency to the shared content fields.
 */
package com.bellevia.ng.tax247.data.model

class CircularItem : Tax247ContentBase() {
  var regulatoryAgency: String? = null
}
