/*
 * Lists the analytics events the app can report, each paired with the wire name that reporters
 * send. Calling code passes the enum constant to AppReportingParam.logEvent, while the Mixpanel
 * reporter tracks eventName. Renaming a constant therefore leaves reports unchanged, but editing a
 * string starts a new event series. Several constants differ from their strings, such as
 * signup_failed reporting "signup_failure" and userSignup reporting "sign_up".
 */
package com.bellevia.ng.tax247.reporting

/**
 * An enum for holding all reporting events for the Tax247 analytic reporting system.
 */
enum class AppReportingEvent constructor(val eventName: String) {
    //user section
    beforeSignup("before_signup"),
    request_error("request_error"),
    signup_completed("signup_completed"),
    content_viewed("content_viewed"),
    signup_failed("signup_failure"),
    userSignup("sign_up"),
    userLogin("login"),
    /**
     * Mixpanel never tracks this one as an event; its reporter uses it to identify the user and
     * set profile properties instead.
     */
    userProfileLoaded("userProfileLoaded"),
    userLoginFailure("user_login_failure"),

    //content section
    legislation_viewed("legislation_viewed"),
    news_viewed("news_viewed"),
    caselaw_viewed("caselaw_viewed"),
    circular_viewed("circular_viewed"),
    tax_alert_viewed("taxalert_viewed"),
    tax_treaty_viewed("taxtreaty_viewed"),
    covid_19_viewed("covid_19_viewed"),
    calendar_viewed("calendar_viewed"),
    event_viewed("tax247_event_viewd"),
    featured_content_view("featured_content_viewed"),
    scheduled_viewed("scheduled_viewed"),

    //content details events
    sub_legislation_viewed("sub_legislation_viewed"),
    legislation_section_viewed("legislation_section_viewed"),
    legislation_sub_section_viewed("legislation_sub_section_viewed"),

    restricted_feature_viewed("restricted_feature_viewed"),
    restricted_feature_prevented("restricted_feature_prevented"),

    global_search("global_search"),
    search_successful("search_successful"),
    search_failure("search_failure"),


    //subscription events
    displayed_subscription_info("displayed_subscription_info"),
    subscription_purchased("subscription_purchased"),
    subscription_purchase_failure("subscription_purchase_failure"),

    //content interactions
    added_bookmark("added_bookmark"),
    removed_bookmark("removed_bookmark"),
    added_highlight("added_highlight"),
    removed_highlight("removed_highlight"),
    accessed_bookmarks("accessed_bookmarks"),
    accessed_highlights("accessed_highlights")

    ;

}
