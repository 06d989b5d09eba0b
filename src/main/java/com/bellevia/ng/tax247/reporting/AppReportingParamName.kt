package com.bellevia.ng.tax247.reporting

/**
 * An enum for the various parameters that can be associated with reporting an event.
 */
enum class AppReportingParamName constructor(val paramName: String) {
    signupMethod("sign_up_method"),
    loginMethod("login_method"),
    socialLoginType("social_login_type"),
    isPremium("is_premium"),
    failureReason("failure_reason"),
    content_type("content_type"),
    restricted_feature("restricted_feature"),
    content_id("content_id"),
    content_title("content_title"),
    search_term("search_term"),
    search_count("search_count"),
    purchase_value("purchase_value"),
    product_name("product_name"),
    product_code("product_code"),
    subscription_value("subscription_value")
}
