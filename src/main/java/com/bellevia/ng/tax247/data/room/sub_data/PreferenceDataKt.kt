package com.bellevia.ng.tax247.data.room.sub_data
