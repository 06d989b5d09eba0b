// Stand-in for CosmoCalendar's Month (not served by any registry): the days of one month, first
// to last.
package com.applikeysolutions.cosmocalendar.model

class Month(val days: List<Day>)
