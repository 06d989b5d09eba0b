/*
 * Declares an empty class with no members, state or behavior.
 */
package com.bellevia.ng.tax247.net.repository

class SubscriptionRepositoryKt
