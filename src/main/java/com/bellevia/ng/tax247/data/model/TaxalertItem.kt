/*
 * Tax alert content item that adds nothing to the shared base fields.
 */
package com.bellevia.ng.tax247.data.model

class TaxalertItem : Tax247ContentBase() {

}
