package com.bellevia.ng.tax247.view.activity.subscription
