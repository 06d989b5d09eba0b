package com.bellevia.ng.tax247.net.repository
