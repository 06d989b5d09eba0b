/*
 * Room database that stores all content. Each listed entity class becomes a table,
 * Tax247TypeConverters fits list, bookmark, highlight and link fields into columns, and each
 * abstract DAO accessor is implemented by Room. The process shares one instance that is built
 * lazily. Each getInstance call takes a lock, so the first caller builds the database from the
 * application context and later callers get the same object. A file still at version 1 is moved to
 * version 2 through MIGRATION_1_2.
 */
package com.bellevia.ng.tax247.data.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bellevia.ng.tax247.data.DATABASE_NAME
import com.bellevia.ng.tax247.data.model.ActSection
import com.bellevia.ng.tax247.data.model.CaselawItem
import com.bellevia.ng.tax247.data.model.CircularItem
import com.bellevia.ng.tax247.data.model.ContentCategory
import com.bellevia.ng.tax247.data.model.Covid19Item
import com.bellevia.ng.tax247.data.model.FeaturedContentItem
import com.bellevia.ng.tax247.data.model.LegislationItem
import com.bellevia.ng.tax247.data.model.NewsItem
import com.bellevia.ng.tax247.data.model.ScheduleItem
import com.bellevia.ng.tax247.data.model.SubLegislationItem
import com.bellevia.ng.tax247.data.model.ActSubSection
import com.bellevia.ng.tax247.data.model.TaxEventItem
import com.bellevia.ng.tax247.data.model.TaxTreatyItem
import com.bellevia.ng.tax247.data.model.TaxalertItem
import com.bellevia.ng.tax247.data.room.dao.CaselawDao
import com.bellevia.ng.tax247.data.room.dao.CircularDao
import com.bellevia.ng.tax247.data.room.dao.ContentCategoryDao
import com.bellevia.ng.tax247.data.room.dao.Covid19Dao
import com.bellevia.ng.tax247.data.room.dao.FeaturedContentDao
import com.bellevia.ng.tax247.data.room.dao.LegislationDao
import com.bellevia.ng.tax247.data.room.dao.NewsDao
import com.bellevia.ng.tax247.data.room.dao.ScheduleDao
import com.bellevia.ng.tax247.data.room.dao.SectionDao
import com.bellevia.ng.tax247.data.room.dao.SubLegislationDao
import com.bellevia.ng.tax247.data.room.dao.SubSectionDao
import com.bellevia.ng.tax247.data.room.dao.TaxEventDao
import com.bellevia.ng.tax247.data.room.dao.TaxTreatyDao
import com.bellevia.ng.tax247.data.room.dao.TaxalertDao
import com.bellevia.ng.tax247.utils.ApplicationUtility

/**
 * Any change to these entities changes the schema, so version must go up and a matching Migration
 * must be added to the builder. Without it, Room refuses to open a file that already exists.
 */
@Database(
        entities = [
            LegislationItem::class,
            SubLegislationItem::class ,
            ActSection::class,
            ActSubSection::class,

            Covid19Item::class,
            TaxTreatyItem::class,

            NewsItem::class,
            CaselawItem::class,
            CircularItem::class,
            TaxalertItem::class,

            TaxEventItem::class,

            ContentCategory::class,
            FeaturedContentItem::class,

            ScheduleItem::class,

            ],
        version = 2
        )
/**
 * These converters apply to every entity and DAO in this database.
 */
@TypeConverters(Tax247TypeConverters::class)
abstract class AppDatabase : RoomDatabase () {
    companion object {
        /**
         * Read and written only while holding lock.
         */
        private var _instance: AppDatabase? = null
        fun getInstance(): AppDatabase {
            return instance()
        }

        private val lock = Any()
        /**
         * Returns the same lock that guards building the instance, so outside code can synchronize
         * on it.
         */
        fun getLock(): Any = lock

        private fun instance(): AppDatabase {
            // The lock is taken on every call, not just the first, so the builder runs at most
            // once even when threads race.
            synchronized(lock) {
                var instance = _instance
                if (instance == null) {
                    _instance = Room.databaseBuilder(ApplicationUtility.applicationContext,
                            AppDatabase::class.java,
                            DATABASE_NAME)
                            .addMigrations(MIGRATION_1_2)
                            .build()
                    instance = _instance
                }

                // Cannot be null here, because the instance either already existed or was just
                // assigned.
                return instance!!
            }
        }

        // Upgrading from version 1 to 2 runs no SQL.
        @JvmField
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }
    }

    /**
     * Room generates these implementations from the DAO interfaces.
     */
    abstract fun legislationDao(): LegislationDao
    abstract fun subLegislationDao(): SubLegislationDao
    abstract fun sectionDao(): SectionDao
    abstract fun subSectionDao(): SubSectionDao

    abstract fun covid19Dao(): Covid19Dao
    abstract fun taxTreatyDao(): TaxTreatyDao
    abstract fun newsDao(): NewsDao
    abstract fun caseLawDao(): CaselawDao
    abstract fun circularDao(): CircularDao
    abstract fun taxAlertDao(): TaxalertDao
    abstract fun taxEventDao(): TaxEventDao

    abstract fun contentCategoryDao(): ContentCategoryDao
    abstract fun featuredContentDao(): FeaturedContentDao

    abstract fun scheduleDao(): ScheduleDao
}
