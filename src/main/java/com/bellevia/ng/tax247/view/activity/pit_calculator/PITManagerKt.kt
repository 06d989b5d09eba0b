package com.bellevia.ng.tax247.view.activity.pit_calculator
