/*
 * Names the restricted features, each with a human-readable label.
 */
package com.bellevia.ng.tax247.reporting

enum class AppRestrictions constructor(val label: String) {
    content("ContentView"),
    globalSearch("Global Search"),
    legislationAdvanceSearch("Legislation Advanced Search")
}
