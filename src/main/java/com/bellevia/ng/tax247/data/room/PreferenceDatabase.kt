/*
 * Room database in its own file that holds bookmarks and highlights. Like AppDatabase, it hands
 * out one lazily built instance guarded by a lock, but at version 1 it has no type converters and
 * no migrations.
 */
package com.bellevia.ng.tax247.data.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.bellevia.ng.tax247.data.model.Bookmark
import com.bellevia.ng.tax247.data.model.Highlight
import com.bellevia.ng.tax247.data.room.dao.BookmarkDao
import com.bellevia.ng.tax247.data.room.dao.HighlightDao
import com.bellevia.ng.tax247.utils.ApplicationUtility

@Database(
        entities = [
            Bookmark::class,
            Highlight::class,
        ],
        version = 1
)
abstract class PreferenceDatabase : RoomDatabase() {

    abstract fun bookmarkDao(): BookmarkDao
    abstract fun highlightDao(): HighlightDao

    companion object {
        private var _instance: PreferenceDatabase? = null
        fun getInstance(): PreferenceDatabase {
            return instance()
        }

        private val lock = Any()

        private fun instance(): PreferenceDatabase {
            synchronized(lock) {
                var instance = _instance
                if (instance == null) {
                    // Changing this file name opens a new, empty database instead of the existing
                    // bookmarks and highlights.
                    _instance = Room.databaseBuilder(ApplicationUtility.applicationContext,
                            PreferenceDatabase::class.java, "tax247-preference-01.db")
                            .build()
                    instance = _instance
                }

                return instance!!
            }
        }
    }
}
