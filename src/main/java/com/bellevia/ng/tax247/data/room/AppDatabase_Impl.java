/*
 * Builds, checks and serves the app's local Room database of fourteen tables. createOpenHelper
 * wraps a RoomOpenHelper delegate whose createAllTables, dropAllTables and onValidateSchema each
 * list the same tables, so all three must change together, and createInvalidationTracker and
 * clearAllTables name the tables once more. When the file is first used, the delegate creates the
 * tables or runs migrations and validates the result against the expected TableInfo. onOpen then
 * stores the handle and starts change tracking before any builder callbacks run. Each DAO getter
 * builds its DAO lazily, once per database instance, and hands it this instance as its way into
 * the open helper.
 */
package com.bellevia.ng.tax247.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bellevia.ng.tax247.data.room.dao.CaselawDao;
import com.bellevia.ng.tax247.data.room.dao.CaselawDao_Impl;
import com.bellevia.ng.tax247.data.room.dao.CircularDao;
import com.bellevia.ng.tax247.data.room.dao.CircularDao_Impl;
import com.bellevia.ng.tax247.data.room.dao.ContentCategoryDao;
import com.bellevia.ng.tax247.data.room.dao.ContentCategoryDao_Impl;
import com.bellevia.ng.tax247.data.room.dao.Covid19Dao;
import com.bellevia.ng.tax247.data.room.dao.Covid19Dao_Impl;
import com.bellevia.ng.tax247.data.room.dao.FeaturedContentDao;
import com.bellevia.ng.tax247.data.room.dao.FeaturedContentDao_Impl;
import com.bellevia.ng.tax247.data.room.dao.LegislationDao;
import com.bellevia.ng.tax247.data.room.dao.LegislationDao_Impl;
import com.bellevia.ng.tax247.data.room.dao.NewsDao;
import com.bellevia.ng.tax247.data.room.dao.NewsDao_Impl;
import com.bellevia.ng.tax247.data.room.dao.ScheduleDao;
import com.bellevia.ng.tax247.data.room.dao.ScheduleDao_Impl;
import com.bellevia.ng.tax247.data.room.dao.SectionDao;
import com.bellevia.ng.tax247.data.room.dao.SectionDao_Impl;
import com.bellevia.ng.tax247.data.room.dao.SubLegislationDao;
import com.bellevia.ng.tax247.data.room.dao.SubLegislationDao_Impl;
import com.bellevia.ng.tax247.data.room.dao.SubSectionDao;
import com.bellevia.ng.tax247.data.room.dao.SubSectionDao_Impl;
import com.bellevia.ng.tax247.data.room.dao.TaxEventDao;
import com.bellevia.ng.tax247.data.room.dao.TaxEventDao_Impl;
import com.bellevia.ng.tax247.data.room.dao.TaxTreatyDao;
import com.bellevia.ng.tax247.data.room.dao.TaxTreatyDao_Impl;
import com.bellevia.ng.tax247.data.room.dao.TaxalertDao;
import com.bellevia.ng.tax247.data.room.dao.TaxalertDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database behind the abstract AppDatabase, holding one cached DAO per data type and
 * supplying the open helper and invalidation tracker that the RoomDatabase base class asks for
 * while it initialises. Warnings about unchecked and deprecated calls are silenced for the whole
 * class rather than at each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached CaselawDao, null until caseLawDao first runs. It is volatile so that a thread reading
  // it outside the lock sees a fully built CaselawDao_Impl that another thread published inside
  // its synchronized block.
  private volatile CaselawDao _caselawDao;

  // Set once by circularDao and read without locking afterwards, which is why it is volatile.
  private volatile CircularDao _circularDao;

  // Filled on the first covid19Dao call and returned unchanged from then on.
  private volatile Covid19Dao _covid19Dao;

  // Filled lazily by contentCategoryDao, the only DAO here whose table is not keyed by contentId.
  private volatile ContentCategoryDao _contentCategoryDao;

  // Cached FeaturedContentDao, created on first request and never reset for the life of this
  // database instance.
  private volatile FeaturedContentDao _featuredContentDao;

  // Cached LegislationDao, set inside the shared lock on first use.
  private volatile LegislationDao _legislationDao;

  // Cached NewsDao, null until newsDao is called.
  private volatile NewsDao _newsDao;

  // Cached TaxalertDao, returned by the getter named taxAlertDao.
  private volatile TaxalertDao _taxalertDao;

  // Cached TaxEventDao, lazily created by taxEventDao.
  private volatile TaxEventDao _taxEventDao;

  // Cached TaxTreatyDao, lazily created by taxTreatyDao.
  private volatile TaxTreatyDao _taxTreatyDao;

  // Cached ScheduleDao, lazily created by scheduleDao.
  private volatile ScheduleDao _scheduleDao;

  // Cached SubLegislationDao, lazily created by subLegislationDao.
  private volatile SubLegislationDao _subLegislationDao;

  // Cached SubSectionDao, lazily created by subSectionDao.
  private volatile SubSectionDao _subSectionDao;

  // Cached SectionDao, lazily created by sectionDao.
  private volatile SectionDao _sectionDao;

  // Called by the RoomDatabase base during initialisation with the builder's configuration. It
  // assembles the RoomOpenHelper callback, wraps it in a SupportSQLiteOpenHelper configuration
  // carrying the context and file name, and asks the configured factory for the helper. No file is
  // opened here; the delegate methods below run only when a readable or writable database is first
  // requested from the returned helper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 given to Delegate is the schema version. When an existing file reports a different
    // version, RoomOpenHelper runs the migrations in the configuration, or, when destructive
    // recreation is allowed, calls dropAllTables and then createAllTables. The two strings closing
    // this constructor call are the identity hash, which createAllTables also stores, and a legacy
    // hash accepted as an alternative when an existing file is checked. Any change to a table
    // below has to be matched by new hashes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs on a brand-new file to build every table and index and then record the identity hash.
      // Every statement uses IF NOT EXISTS, so a table that already exists is left as it is
      // instead of causing an error. Its old shape therefore survives, and only onValidateSchema
      // would reveal the difference.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Holds the shared content columns plus featuredType and contentLink, 17 columns in all.
        // Columns backed by non-null values (contentId, the dates, isPublished, viewCount,
        // isFeatured) are NOT NULL, while accessLevel is a nullable INTEGER, so binding null to it
        // stores NULL rather than being rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeaturedContentItem` (`featuredType` TEXT, `contentLink` TEXT, `contentId` INTEGER NOT NULL, `title` TEXT, `synopsis` TEXT, `displayContent` TEXT, `modifiedDate` INTEGER NOT NULL, `publicationDate` INTEGER NOT NULL, `isPublished` INTEGER NOT NULL, `contentType` TEXT, `viewCount` INTEGER NOT NULL, `imageUrl` TEXT, `bookmark` TEXT, `highlights` TEXT, `categories` TEXT, `accessLevel` INTEGER, `isFeatured` INTEGER NOT NULL, PRIMARY KEY(`contentId`))");
        // Index names follow the pattern index_<table>_<column>. onValidateSchema compares indexes
        // by these exact names, so renaming one here without renaming the matching TableInfo.Index
        // makes validation fail on open.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FeaturedContentItem_title` ON `FeaturedContentItem` (`title`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FeaturedContentItem_modifiedDate` ON `FeaturedContentItem` (`modifiedDate`)");
        // NewsItem holds only the 15 columns shared by every content table, with contentId as its
        // single-column primary key. The other content tables repeat these 15 after their own
        // extra columns. A second row with an existing contentId conflicts with the first; how the
        // conflict is resolved depends on the insert statement the DAO uses.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsItem` (`contentId` INTEGER NOT NULL, `title` TEXT, `synopsis` TEXT, `displayContent` TEXT, `modifiedDate` INTEGER NOT NULL, `publicationDate` INTEGER NOT NULL, `isPublished` INTEGER NOT NULL, `contentType` TEXT, `viewCount` INTEGER NOT NULL, `imageUrl` TEXT, `bookmark` TEXT, `highlights` TEXT, `categories` TEXT, `accessLevel` INTEGER, `isFeatured` INTEGER NOT NULL, PRIMARY KEY(`contentId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_NewsItem_title` ON `NewsItem` (`title`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_NewsItem_modifiedDate` ON `NewsItem` (`modifiedDate`)");
        // Four extra columns come before the shared set: judgement, caseSummary and citation as
        // nullable TEXT, and judgementDate as INTEGER NOT NULL like the other date columns. The
        // date is therefore stored as a number and can never be NULL. The table has 19 columns in
        // total.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CaselawItem` (`judgement` TEXT, `caseSummary` TEXT, `citation` TEXT, `judgementDate` INTEGER NOT NULL, `contentId` INTEGER NOT NULL, `title` TEXT, `synopsis` TEXT, `displayContent` TEXT, `modifiedDate` INTEGER NOT NULL, `publicationDate` INTEGER NOT NULL, `isPublished` INTEGER NOT NULL, `contentType` TEXT, `viewCount` INTEGER NOT NULL, `imageUrl` TEXT, `bookmark` TEXT, `highlights` TEXT, `categories` TEXT, `accessLevel` INTEGER, `isFeatured` INTEGER NOT NULL, PRIMARY KEY(`contentId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CaselawItem_title` ON `CaselawItem` (`title`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CaselawItem_modifiedDate` ON `CaselawItem` (`modifiedDate`)");
        // Adds dateOfSigning, dateOfEnforcement and effectiveDate as NOT NULL INTEGER columns,
        // plus a nullable placeOfSigning. None of these three dates has an index; only title and
        // modifiedDate are indexed, so filtering or sorting by a treaty date scans the whole
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaxTreatyItem` (`dateOfSigning` INTEGER NOT NULL, `placeOfSigning` TEXT, `dateOfEnforcement` INTEGER NOT NULL, `effectiveDate` INTEGER NOT NULL, `contentId` INTEGER NOT NULL, `title` TEXT, `synopsis` TEXT, `displayContent` TEXT, `modifiedDate` INTEGER NOT NULL, `publicationDate` INTEGER NOT NULL, `isPublished` INTEGER NOT NULL, `contentType` TEXT, `viewCount` INTEGER NOT NULL, `imageUrl` TEXT, `bookmark` TEXT, `highlights` TEXT, `categories` TEXT, `accessLevel` INTEGER, `isFeatured` INTEGER NOT NULL, PRIMARY KEY(`contentId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TaxTreatyItem_title` ON `TaxTreatyItem` (`title`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TaxTreatyItem_modifiedDate` ON `TaxTreatyItem` (`modifiedDate`)");
        // Adds a single nullable TEXT column, regulatoryAgency, before the shared set, giving 16
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CircularItem` (`regulatoryAgency` TEXT, `contentId` INTEGER NOT NULL, `title` TEXT, `synopsis` TEXT, `displayContent` TEXT, `modifiedDate` INTEGER NOT NULL, `publicationDate` INTEGER NOT NULL, `isPublished` INTEGER NOT NULL, `contentType` TEXT, `viewCount` INTEGER NOT NULL, `imageUrl` TEXT, `bookmark` TEXT, `highlights` TEXT, `categories` TEXT, `accessLevel` INTEGER, `isFeatured` INTEGER NOT NULL, PRIMARY KEY(`contentId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CircularItem_title` ON `CircularItem` (`title`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CircularItem_modifiedDate` ON `CircularItem` (`modifiedDate`)");
        // Adds issuedDate as a NOT NULL INTEGER. Unlike the extra dates in the other tables, it
        // gets its own index a few statements below, making this one of three tables with exactly
        // three indexes, alongside ScheduleItem and SubLegislationItem.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Covid19Item` (`issuedDate` INTEGER NOT NULL, `contentId` INTEGER NOT NULL, `title` TEXT, `synopsis` TEXT, `displayContent` TEXT, `modifiedDate` INTEGER NOT NULL, `publicationDate` INTEGER NOT NULL, `isPublished` INTEGER NOT NULL, `contentType` TEXT, `viewCount` INTEGER NOT NULL, `imageUrl` TEXT, `bookmark` TEXT, `highlights` TEXT, `categories` TEXT, `accessLevel` INTEGER, `isFeatured` INTEGER NOT NULL, PRIMARY KEY(`contentId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Covid19Item_title` ON `Covid19Item` (`title`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Covid19Item_modifiedDate` ON `Covid19Item` (`modifiedDate`)");
        // Matches the third TableInfo.Index in the Covid19Item validation block, whose HashSet is
        // sized 3 for this reason.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Covid19Item_issuedDate` ON `Covid19Item` (`issuedDate`)");
        // Has the same 15-column shape as NewsItem but is a separate table, so the two kinds of
        // item never share rows. A contentId used in NewsItem can appear here as well without
        // conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaxalertItem` (`contentId` INTEGER NOT NULL, `title` TEXT, `synopsis` TEXT, `displayContent` TEXT, `modifiedDate` INTEGER NOT NULL, `publicationDate` INTEGER NOT NULL, `isPublished` INTEGER NOT NULL, `contentType` TEXT, `viewCount` INTEGER NOT NULL, `imageUrl` TEXT, `bookmark` TEXT, `highlights` TEXT, `categories` TEXT, `accessLevel` INTEGER, `isFeatured` INTEGER NOT NULL, PRIMARY KEY(`contentId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TaxalertItem_title` ON `TaxalertItem` (`title`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TaxalertItem_modifiedDate` ON `TaxalertItem` (`modifiedDate`)");
        // The widest table, at 21 columns: acronym, commencementDate (INTEGER NOT NULL) and four
        // nullable TEXT columns come before the shared set. ActSection, ScheduleItem and
        // SubLegislationItem have a nullable legislation INTEGER column, but no table declares a
        // FOREIGN KEY, so SQLite does not check those values against any row here, and deleting a
        // row here removes nothing elsewhere.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LegislationItem` (`acronym` TEXT, `commencementDate` INTEGER NOT NULL, `modeOfCompliance` TEXT, `lawEnforcer` TEXT, `penalties` TEXT, `deadlines` TEXT, `contentId` INTEGER NOT NULL, `title` TEXT, `synopsis` TEXT, `displayContent` TEXT, `modifiedDate` INTEGER NOT NULL, `publicationDate` INTEGER NOT NULL, `isPublished` INTEGER NOT NULL, `contentType` TEXT, `viewCount` INTEGER NOT NULL, `imageUrl` TEXT, `bookmark` TEXT, `highlights` TEXT, `categories` TEXT, `accessLevel` INTEGER, `isFeatured` INTEGER NOT NULL, PRIMARY KEY(`contentId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_LegislationItem_title` ON `LegislationItem` (`title`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_LegislationItem_modifiedDate` ON `LegislationItem` (`modifiedDate`)");
        // startDate and endDate are both INTEGER NOT NULL, and nothing in the schema requires one
        // to come before the other. venue is nullable TEXT, for 18 columns in total.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaxEventItem` (`startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `venue` TEXT, `contentId` INTEGER NOT NULL, `title` TEXT, `synopsis` TEXT, `displayContent` TEXT, `modifiedDate` INTEGER NOT NULL, `publicationDate` INTEGER NOT NULL, `isPublished` INTEGER NOT NULL, `contentType` TEXT, `viewCount` INTEGER NOT NULL, `imageUrl` TEXT, `bookmark` TEXT, `highlights` TEXT, `categories` TEXT, `accessLevel` INTEGER, `isFeatured` INTEGER NOT NULL, PRIMARY KEY(`contentId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TaxEventItem_title` ON `TaxEventItem` (`title`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TaxEventItem_modifiedDate` ON `TaxEventItem` (`modifiedDate`)");
        // sectionNumber and sectionSort are INTEGER NOT NULL, and sectionLabel is nullable TEXT.
        // legislation is nullable, so a section row can exist without a legislation value. Because
        // sort order has its own column, ordering can differ from numbering: a row with
        // sectionNumber 5 and sectionSort 2 comes before one with sectionNumber 3 and sectionSort
        // 4 when ordered by sectionSort.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActSection` (`sectionNumber` INTEGER NOT NULL, `sectionSort` INTEGER NOT NULL, `sectionLabel` TEXT, `legislation` INTEGER, `contentId` INTEGER NOT NULL, `title` TEXT, `synopsis` TEXT, `displayContent` TEXT, `modifiedDate` INTEGER NOT NULL, `publicationDate` INTEGER NOT NULL, `isPublished` INTEGER NOT NULL, `contentType` TEXT, `viewCount` INTEGER NOT NULL, `imageUrl` TEXT, `bookmark` TEXT, `highlights` TEXT, `categories` TEXT, `accessLevel` INTEGER, `isFeatured` INTEGER NOT NULL, PRIMARY KEY(`contentId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ActSection_title` ON `ActSection` (`title`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ActSection_modifiedDate` ON `ActSection` (`modifiedDate`)");
        // These three indexes beyond title and modifiedDate support lookup by section number,
        // ordering by sectionSort, and finding every section with a given legislation value. All
        // five ActSection indexes are non-unique, so duplicate section numbers are accepted.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ActSection_sectionNumber` ON `ActSection` (`sectionNumber`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ActSection_sectionSort` ON `ActSection` (`sectionSort`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ActSection_legislation` ON `ActSection` (`legislation`)");
        // subSectionNumber is TEXT NOT NULL rather than INTEGER like ActSection's sectionNumber,
        // so non-numeric labels fit. Text also sorts differently from numbers: '10' comes before
        // '2', which is why subSectionSort exists as the INTEGER ordering column. section and
        // legislationContentId are nullable INTEGERs. references is backquoted because REFERENCES
        // is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActSubSection` (`subSectionNumber` TEXT NOT NULL, `subSectionSort` INTEGER NOT NULL, `legislationContentId` INTEGER, `section` INTEGER, `references` TEXT, `contentId` INTEGER NOT NULL, `title` TEXT, `synopsis` TEXT, `displayContent` TEXT, `modifiedDate` INTEGER NOT NULL, `publicationDate` INTEGER NOT NULL, `isPublished` INTEGER NOT NULL, `contentType` TEXT, `viewCount` INTEGER NOT NULL, `imageUrl` TEXT, `bookmark` TEXT, `highlights` TEXT, `categories` TEXT, `accessLevel` INTEGER, `isFeatured` INTEGER NOT NULL, PRIMARY KEY(`contentId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ActSubSection_title` ON `ActSubSection` (`title`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ActSubSection_modifiedDate` ON `ActSubSection` (`modifiedDate`)");
        // ActSubSection has six indexes in all, the most of any table. Each covers a single column
        // and is non-unique: number, sort order, and the two columns section and
        // legislationContentId.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ActSubSection_subSectionNumber` ON `ActSubSection` (`subSectionNumber`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ActSubSection_subSectionSort` ON `ActSubSection` (`subSectionSort`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ActSubSection_section` ON `ActSubSection` (`section`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ActSubSection_legislationContentId` ON `ActSubSection` (`legislationContentId`)");
        // The only table outside the content-item shape. It has three columns keyed by categoryId,
        // declared TEXT NOT NULL, with nullable label and type. It has no title or modifiedDate
        // index; only type is indexed, which serves fetching all categories of one type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContentCategory` (`categoryId` TEXT NOT NULL, `label` TEXT, `type` TEXT, PRIMARY KEY(`categoryId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ContentCategory_type` ON `ContentCategory` (`type`)");
        // ScheduleItem and SubLegislationItem below have identical column lists: a nullable
        // legislation INTEGER and a backquoted references TEXT before the shared set, 17 columns
        // in all, with a third index on legislation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleItem` (`legislation` INTEGER, `references` TEXT, `contentId` INTEGER NOT NULL, `title` TEXT, `synopsis` TEXT, `displayContent` TEXT, `modifiedDate` INTEGER NOT NULL, `publicationDate` INTEGER NOT NULL, `isPublished` INTEGER NOT NULL, `contentType` TEXT, `viewCount` INTEGER NOT NULL, `imageUrl` TEXT, `bookmark` TEXT, `highlights` TEXT, `categories` TEXT, `accessLevel` INTEGER, `isFeatured` INTEGER NOT NULL, PRIMARY KEY(`contentId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ScheduleItem_title` ON `ScheduleItem` (`title`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ScheduleItem_modifiedDate` ON `ScheduleItem` (`modifiedDate`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ScheduleItem_legislation` ON `ScheduleItem` (`legislation`)");
        // Same layout as ScheduleItem but a separate table, so a schedule and a sub-legislation
        // item may share a contentId without conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubLegislationItem` (`legislation` INTEGER, `references` TEXT, `contentId` INTEGER NOT NULL, `title` TEXT, `synopsis` TEXT, `displayContent` TEXT, `modifiedDate` INTEGER NOT NULL, `publicationDate` INTEGER NOT NULL, `isPublished` INTEGER NOT NULL, `contentType` TEXT, `viewCount` INTEGER NOT NULL, `imageUrl` TEXT, `bookmark` TEXT, `highlights` TEXT, `categories` TEXT, `accessLevel` INTEGER, `isFeatured` INTEGER NOT NULL, PRIMARY KEY(`contentId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SubLegislationItem_title` ON `SubLegislationItem` (`title`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SubLegislationItem_modifiedDate` ON `SubLegislationItem` (`modifiedDate`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SubLegislationItem_legislation` ON `SubLegislationItem` (`legislation`)");
        // room_master_table is Room's own bookkeeping table, not an entity table. dropAllTables
        // does not drop it and clearAllTables does not empty it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row with id 42, so running creation again overwrites
        // the stored hash instead of adding a second row. The string must equal the identity hash
        // passed to RoomOpenHelper, which compares the two on later opens and refuses a file whose
        // stored hash differs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8db3236e36597bd35ffdcd224ac94e5')");
      }

      // Runs during destructive recreation, before createAllTables rebuilds the schema. In SQLite,
      // dropping a table also drops its indexes, so no DROP INDEX statements are needed.
      // room_master_table is kept, and createAllTables overwrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Every table created above is dropped here. A table added to createAllTables without a
        // matching drop would survive destructive recreation in its old shape, because
        // createAllTables' IF NOT EXISTS would then skip it.
        _db.execSQL("DROP TABLE IF EXISTS `FeaturedContentItem`");
        _db.execSQL("DROP TABLE IF EXISTS `NewsItem`");
        _db.execSQL("DROP TABLE IF EXISTS `CaselawItem`");
        _db.execSQL("DROP TABLE IF EXISTS `TaxTreatyItem`");
        _db.execSQL("DROP TABLE IF EXISTS `CircularItem`");
        _db.execSQL("DROP TABLE IF EXISTS `Covid19Item`");
        _db.execSQL("DROP TABLE IF EXISTS `TaxalertItem`");
        _db.execSQL("DROP TABLE IF EXISTS `LegislationItem`");
        _db.execSQL("DROP TABLE IF EXISTS `TaxEventItem`");
        _db.execSQL("DROP TABLE IF EXISTS `ActSection`");
        _db.execSQL("DROP TABLE IF EXISTS `ActSubSection`");
        _db.execSQL("DROP TABLE IF EXISTS `ContentCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `ScheduleItem`");
        _db.execSQL("DROP TABLE IF EXISTS `SubLegislationItem`");
        // mCallbacks holds the RoomDatabase.Callback objects registered on the builder and is null
        // when none were added. Each callback is told of the destructive migration in list order,
        // after every table is gone.
        if (mCallbacks != null) {
          // The size is read once before the loop, so callbacks added to the list while the loop
          // runs are not visited.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a new file, so callbacks can seed rows into tables that
      // already exist. It does not run when an existing file is opened.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks receive onCreate in list order; a null list means none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation, migration or identity checks. The handle has to be
      // stored and the invalidation tracker initialised before the callbacks run, so that a
      // callback querying through a DAO already has a usable database and working change
      // notifications.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Prepares the tracker's bookkeeping on this connection. Without this step, observers of
        // the tables listed in createInvalidationTracker would not hear about writes.
        internalInitInvalidationTracker(_db);
        // User onOpen callbacks run last, once mDatabase and tracking are in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration. DBUtil.dropFtsSyncTriggers removes content-sync triggers left
      // by FTS tables so that migrations can alter tables; createAllTables here defines no FTS
      // tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Called by RoomOpenHelper after creation or migration to check that the real schema matches
      // the entities. For each of the fourteen tables, in createAllTables' order, it builds the
      // expected TableInfo from column, foreign-key and index sets, reads the actual one with
      // TableInfo.read, and returns a failing result at the first table that differs. It returns
      // success only if every table matches. A failing result makes the open throw, with this
      // message naming the table and both shapes.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column map is sized to its exact column count, 17 here. A TableInfo.Column takes
        // the name, declared type, NOT NULL flag, primary-key position, default value and origin.
        // Position 1 marks contentId as the first and only key column, and 0 means the column is
        // not part of the key. The entries must agree with the CREATE TABLE text; for example,
        // isFeatured is true here because it is declared NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsFeaturedContentItem = new HashMap<String, TableInfo.Column>(17);
        _columnsFeaturedContentItem.put("featuredType", new TableInfo.Column("featuredType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedContentItem.put("contentLink", new TableInfo.Column("contentLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedContentItem.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedContentItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedContentItem.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedContentItem.put("displayContent", new TableInfo.Column("displayContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedContentItem.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedContentItem.put("publicationDate", new TableInfo.Column("publicationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedContentItem.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedContentItem.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedContentItem.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedContentItem.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedContentItem.put("bookmark", new TableInfo.Column("bookmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedContentItem.put("highlights", new TableInfo.Column("highlights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedContentItem.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // accessLevel is the one shared INTEGER column with notNull false, matching its nullable
        // declaration in every content table.
        _columnsFeaturedContentItem.put("accessLevel", new TableInfo.Column("accessLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedContentItem.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The foreign-key set is empty, matching the CREATE text. Adding a FOREIGN KEY clause
        // there would need a matching TableInfo.ForeignKey here, or the comparison would fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeaturedContentItem = new HashSet<TableInfo.ForeignKey>(0);
        // Both indexes are non-unique (false) and cover one column each. TableInfo equality
        // compares indexes by name, uniqueness and columns.
        final HashSet<TableInfo.Index> _indicesFeaturedContentItem = new HashSet<TableInfo.Index>(2);
        _indicesFeaturedContentItem.add(new TableInfo.Index("index_FeaturedContentItem_title", false, Arrays.asList("title")));
        _indicesFeaturedContentItem.add(new TableInfo.Index("index_FeaturedContentItem_modifiedDate", false, Arrays.asList("modifiedDate")));
        final TableInfo _infoFeaturedContentItem = new TableInfo("FeaturedContentItem", _columnsFeaturedContentItem, _foreignKeysFeaturedContentItem, _indicesFeaturedContentItem);
        final TableInfo _existingFeaturedContentItem = TableInfo.read(_db, "FeaturedContentItem");
        // Example: if an existing file lacked isFeatured, the read info would list 16 columns
        // against the 17 expected, equals would return false, and the method would return here
        // without checking NewsItem or any later table.
        if (! _infoFeaturedContentItem.equals(_existingFeaturedContentItem)) {
          // The message names the table and the entity class it maps to, then prints the expected
          // and found TableInfo so the difference shows in the thrown error.
          return new RoomOpenHelper.ValidationResult(false, "FeaturedContentItem(com.bellevia.ng.tax247.data.model.FeaturedContentItem).\n"
                  + " Expected:\n" + _infoFeaturedContentItem + "\n"
                  + " Found:\n" + _existingFeaturedContentItem);
        }
        // Same procedure for NewsItem, with only the 15 shared columns. These 15 entries recur in
        // every content block below, so a change to a shared column has to be made in each block
        // and in each CREATE TABLE.
        final HashMap<String, TableInfo.Column> _columnsNewsItem = new HashMap<String, TableInfo.Column>(15);
        _columnsNewsItem.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItem.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItem.put("displayContent", new TableInfo.Column("displayContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItem.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItem.put("publicationDate", new TableInfo.Column("publicationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItem.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItem.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItem.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItem.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItem.put("bookmark", new TableInfo.Column("bookmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItem.put("highlights", new TableInfo.Column("highlights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItem.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItem.put("accessLevel", new TableInfo.Column("accessLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsItem.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsItem = new HashSet<TableInfo.Index>(2);
        _indicesNewsItem.add(new TableInfo.Index("index_NewsItem_title", false, Arrays.asList("title")));
        _indicesNewsItem.add(new TableInfo.Index("index_NewsItem_modifiedDate", false, Arrays.asList("modifiedDate")));
        final TableInfo _infoNewsItem = new TableInfo("NewsItem", _columnsNewsItem, _foreignKeysNewsItem, _indicesNewsItem);
        final TableInfo _existingNewsItem = TableInfo.read(_db, "NewsItem");
        if (! _infoNewsItem.equals(_existingNewsItem)) {
          return new RoomOpenHelper.ValidationResult(false, "NewsItem(com.bellevia.ng.tax247.data.model.NewsItem).\n"
                  + " Expected:\n" + _infoNewsItem + "\n"
                  + " Found:\n" + _existingNewsItem);
        }
        // CaselawItem has 19 entries; judgementDate is the only extra column marked notNull, and
        // its three TEXT companions are nullable.
        final HashMap<String, TableInfo.Column> _columnsCaselawItem = new HashMap<String, TableInfo.Column>(19);
        _columnsCaselawItem.put("judgement", new TableInfo.Column("judgement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaselawItem.put("caseSummary", new TableInfo.Column("caseSummary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaselawItem.put("citation", new TableInfo.Column("citation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaselawItem.put("judgementDate", new TableInfo.Column("judgementDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaselawItem.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaselawItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaselawItem.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaselawItem.put("displayContent", new TableInfo.Column("displayContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaselawItem.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaselawItem.put("publicationDate", new TableInfo.Column("publicationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaselawItem.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaselawItem.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaselawItem.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaselawItem.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaselawItem.put("bookmark", new TableInfo.Column("bookmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaselawItem.put("highlights", new TableInfo.Column("highlights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaselawItem.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaselawItem.put("accessLevel", new TableInfo.Column("accessLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaselawItem.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCaselawItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCaselawItem = new HashSet<TableInfo.Index>(2);
        _indicesCaselawItem.add(new TableInfo.Index("index_CaselawItem_title", false, Arrays.asList("title")));
        _indicesCaselawItem.add(new TableInfo.Index("index_CaselawItem_modifiedDate", false, Arrays.asList("modifiedDate")));
        final TableInfo _infoCaselawItem = new TableInfo("CaselawItem", _columnsCaselawItem, _foreignKeysCaselawItem, _indicesCaselawItem);
        final TableInfo _existingCaselawItem = TableInfo.read(_db, "CaselawItem");
        if (! _infoCaselawItem.equals(_existingCaselawItem)) {
          return new RoomOpenHelper.ValidationResult(false, "CaselawItem(com.bellevia.ng.tax247.data.model.CaselawItem).\n"
                  + " Expected:\n" + _infoCaselawItem + "\n"
                  + " Found:\n" + _existingCaselawItem);
        }
        // TaxTreatyItem has 19 entries, with the three extra dates marked notNull and
        // placeOfSigning nullable. Its index set stays at two, because the CREATE statements give
        // the dates no index.
        final HashMap<String, TableInfo.Column> _columnsTaxTreatyItem = new HashMap<String, TableInfo.Column>(19);
        _columnsTaxTreatyItem.put("dateOfSigning", new TableInfo.Column("dateOfSigning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTreatyItem.put("placeOfSigning", new TableInfo.Column("placeOfSigning", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTreatyItem.put("dateOfEnforcement", new TableInfo.Column("dateOfEnforcement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTreatyItem.put("effectiveDate", new TableInfo.Column("effectiveDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTreatyItem.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTreatyItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTreatyItem.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTreatyItem.put("displayContent", new TableInfo.Column("displayContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTreatyItem.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTreatyItem.put("publicationDate", new TableInfo.Column("publicationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTreatyItem.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTreatyItem.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTreatyItem.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTreatyItem.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTreatyItem.put("bookmark", new TableInfo.Column("bookmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTreatyItem.put("highlights", new TableInfo.Column("highlights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTreatyItem.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTreatyItem.put("accessLevel", new TableInfo.Column("accessLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxTreatyItem.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaxTreatyItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaxTreatyItem = new HashSet<TableInfo.Index>(2);
        _indicesTaxTreatyItem.add(new TableInfo.Index("index_TaxTreatyItem_title", false, Arrays.asList("title")));
        _indicesTaxTreatyItem.add(new TableInfo.Index("index_TaxTreatyItem_modifiedDate", false, Arrays.asList("modifiedDate")));
        final TableInfo _infoTaxTreatyItem = new TableInfo("TaxTreatyItem", _columnsTaxTreatyItem, _foreignKeysTaxTreatyItem, _indicesTaxTreatyItem);
        final TableInfo _existingTaxTreatyItem = TableInfo.read(_db, "TaxTreatyItem");
        if (! _infoTaxTreatyItem.equals(_existingTaxTreatyItem)) {
          return new RoomOpenHelper.ValidationResult(false, "TaxTreatyItem(com.bellevia.ng.tax247.data.model.TaxTreatyItem).\n"
                  + " Expected:\n" + _infoTaxTreatyItem + "\n"
                  + " Found:\n" + _existingTaxTreatyItem);
        }
        // CircularItem has 16 entries: the shared 15 plus a nullable regulatoryAgency.
        final HashMap<String, TableInfo.Column> _columnsCircularItem = new HashMap<String, TableInfo.Column>(16);
        _columnsCircularItem.put("regulatoryAgency", new TableInfo.Column("regulatoryAgency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircularItem.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircularItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircularItem.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircularItem.put("displayContent", new TableInfo.Column("displayContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircularItem.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircularItem.put("publicationDate", new TableInfo.Column("publicationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircularItem.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircularItem.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircularItem.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircularItem.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircularItem.put("bookmark", new TableInfo.Column("bookmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircularItem.put("highlights", new TableInfo.Column("highlights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircularItem.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircularItem.put("accessLevel", new TableInfo.Column("accessLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircularItem.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCircularItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCircularItem = new HashSet<TableInfo.Index>(2);
        _indicesCircularItem.add(new TableInfo.Index("index_CircularItem_title", false, Arrays.asList("title")));
        _indicesCircularItem.add(new TableInfo.Index("index_CircularItem_modifiedDate", false, Arrays.asList("modifiedDate")));
        final TableInfo _infoCircularItem = new TableInfo("CircularItem", _columnsCircularItem, _foreignKeysCircularItem, _indicesCircularItem);
        final TableInfo _existingCircularItem = TableInfo.read(_db, "CircularItem");
        if (! _infoCircularItem.equals(_existingCircularItem)) {
          return new RoomOpenHelper.ValidationResult(false, "CircularItem(com.bellevia.ng.tax247.data.model.CircularItem).\n"
                  + " Expected:\n" + _infoCircularItem + "\n"
                  + " Found:\n" + _existingCircularItem);
        }
        // Covid19Item has 16 columns. Its index set is sized 3 to hold the extra issuedDate index
        // alongside title and modifiedDate.
        final HashMap<String, TableInfo.Column> _columnsCovid19Item = new HashMap<String, TableInfo.Column>(16);
        _columnsCovid19Item.put("issuedDate", new TableInfo.Column("issuedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCovid19Item.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCovid19Item.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCovid19Item.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCovid19Item.put("displayContent", new TableInfo.Column("displayContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCovid19Item.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCovid19Item.put("publicationDate", new TableInfo.Column("publicationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCovid19Item.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCovid19Item.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCovid19Item.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCovid19Item.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCovid19Item.put("bookmark", new TableInfo.Column("bookmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCovid19Item.put("highlights", new TableInfo.Column("highlights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCovid19Item.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCovid19Item.put("accessLevel", new TableInfo.Column("accessLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCovid19Item.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCovid19Item = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCovid19Item = new HashSet<TableInfo.Index>(3);
        _indicesCovid19Item.add(new TableInfo.Index("index_Covid19Item_title", false, Arrays.asList("title")));
        _indicesCovid19Item.add(new TableInfo.Index("index_Covid19Item_modifiedDate", false, Arrays.asList("modifiedDate")));
        _indicesCovid19Item.add(new TableInfo.Index("index_Covid19Item_issuedDate", false, Arrays.asList("issuedDate")));
        final TableInfo _infoCovid19Item = new TableInfo("Covid19Item", _columnsCovid19Item, _foreignKeysCovid19Item, _indicesCovid19Item);
        final TableInfo _existingCovid19Item = TableInfo.read(_db, "Covid19Item");
        if (! _infoCovid19Item.equals(_existingCovid19Item)) {
          return new RoomOpenHelper.ValidationResult(false, "Covid19Item(com.bellevia.ng.tax247.data.model.Covid19Item).\n"
                  + " Expected:\n" + _infoCovid19Item + "\n"
                  + " Found:\n" + _existingCovid19Item);
        }
        // TaxalertItem repeats NewsItem's 15 shared columns and two indexes exactly; only the
        // table and class names in the message differ.
        final HashMap<String, TableInfo.Column> _columnsTaxalertItem = new HashMap<String, TableInfo.Column>(15);
        _columnsTaxalertItem.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxalertItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxalertItem.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxalertItem.put("displayContent", new TableInfo.Column("displayContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxalertItem.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxalertItem.put("publicationDate", new TableInfo.Column("publicationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxalertItem.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxalertItem.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxalertItem.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxalertItem.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxalertItem.put("bookmark", new TableInfo.Column("bookmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxalertItem.put("highlights", new TableInfo.Column("highlights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxalertItem.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxalertItem.put("accessLevel", new TableInfo.Column("accessLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxalertItem.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaxalertItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaxalertItem = new HashSet<TableInfo.Index>(2);
        _indicesTaxalertItem.add(new TableInfo.Index("index_TaxalertItem_title", false, Arrays.asList("title")));
        _indicesTaxalertItem.add(new TableInfo.Index("index_TaxalertItem_modifiedDate", false, Arrays.asList("modifiedDate")));
        final TableInfo _infoTaxalertItem = new TableInfo("TaxalertItem", _columnsTaxalertItem, _foreignKeysTaxalertItem, _indicesTaxalertItem);
        final TableInfo _existingTaxalertItem = TableInfo.read(_db, "TaxalertItem");
        if (! _infoTaxalertItem.equals(_existingTaxalertItem)) {
          return new RoomOpenHelper.ValidationResult(false, "TaxalertItem(com.bellevia.ng.tax247.data.model.TaxalertItem).\n"
                  + " Expected:\n" + _infoTaxalertItem + "\n"
                  + " Found:\n" + _existingTaxalertItem);
        }
        // LegislationItem has 21 entries, the largest map; commencementDate is the only extra
        // column marked notNull.
        final HashMap<String, TableInfo.Column> _columnsLegislationItem = new HashMap<String, TableInfo.Column>(21);
        _columnsLegislationItem.put("acronym", new TableInfo.Column("acronym", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("commencementDate", new TableInfo.Column("commencementDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("modeOfCompliance", new TableInfo.Column("modeOfCompliance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("lawEnforcer", new TableInfo.Column("lawEnforcer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("penalties", new TableInfo.Column("penalties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("deadlines", new TableInfo.Column("deadlines", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("displayContent", new TableInfo.Column("displayContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("publicationDate", new TableInfo.Column("publicationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("bookmark", new TableInfo.Column("bookmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("highlights", new TableInfo.Column("highlights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("accessLevel", new TableInfo.Column("accessLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegislationItem.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLegislationItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLegislationItem = new HashSet<TableInfo.Index>(2);
        _indicesLegislationItem.add(new TableInfo.Index("index_LegislationItem_title", false, Arrays.asList("title")));
        _indicesLegislationItem.add(new TableInfo.Index("index_LegislationItem_modifiedDate", false, Arrays.asList("modifiedDate")));
        final TableInfo _infoLegislationItem = new TableInfo("LegislationItem", _columnsLegislationItem, _foreignKeysLegislationItem, _indicesLegislationItem);
        final TableInfo _existingLegislationItem = TableInfo.read(_db, "LegislationItem");
        if (! _infoLegislationItem.equals(_existingLegislationItem)) {
          return new RoomOpenHelper.ValidationResult(false, "LegislationItem(com.bellevia.ng.tax247.data.model.LegislationItem).\n"
                  + " Expected:\n" + _infoLegislationItem + "\n"
                  + " Found:\n" + _existingLegislationItem);
        }
        // TaxEventItem has 18 entries, with startDate and endDate notNull and venue nullable.
        final HashMap<String, TableInfo.Column> _columnsTaxEventItem = new HashMap<String, TableInfo.Column>(18);
        _columnsTaxEventItem.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEventItem.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEventItem.put("venue", new TableInfo.Column("venue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEventItem.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEventItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEventItem.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEventItem.put("displayContent", new TableInfo.Column("displayContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEventItem.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEventItem.put("publicationDate", new TableInfo.Column("publicationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEventItem.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEventItem.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEventItem.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEventItem.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEventItem.put("bookmark", new TableInfo.Column("bookmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEventItem.put("highlights", new TableInfo.Column("highlights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEventItem.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEventItem.put("accessLevel", new TableInfo.Column("accessLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaxEventItem.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaxEventItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaxEventItem = new HashSet<TableInfo.Index>(2);
        _indicesTaxEventItem.add(new TableInfo.Index("index_TaxEventItem_title", false, Arrays.asList("title")));
        _indicesTaxEventItem.add(new TableInfo.Index("index_TaxEventItem_modifiedDate", false, Arrays.asList("modifiedDate")));
        final TableInfo _infoTaxEventItem = new TableInfo("TaxEventItem", _columnsTaxEventItem, _foreignKeysTaxEventItem, _indicesTaxEventItem);
        final TableInfo _existingTaxEventItem = TableInfo.read(_db, "TaxEventItem");
        if (! _infoTaxEventItem.equals(_existingTaxEventItem)) {
          return new RoomOpenHelper.ValidationResult(false, "TaxEventItem(com.bellevia.ng.tax247.data.model.TaxEventItem).\n"
                  + " Expected:\n" + _infoTaxEventItem + "\n"
                  + " Found:\n" + _existingTaxEventItem);
        }
        // ActSection has 19 columns and five indexes. legislation is notNull false here, so the
        // nullable column in the real table matches.
        final HashMap<String, TableInfo.Column> _columnsActSection = new HashMap<String, TableInfo.Column>(19);
        _columnsActSection.put("sectionNumber", new TableInfo.Column("sectionNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSection.put("sectionSort", new TableInfo.Column("sectionSort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSection.put("sectionLabel", new TableInfo.Column("sectionLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSection.put("legislation", new TableInfo.Column("legislation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSection.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSection.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSection.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSection.put("displayContent", new TableInfo.Column("displayContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSection.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSection.put("publicationDate", new TableInfo.Column("publicationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSection.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSection.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSection.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSection.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSection.put("bookmark", new TableInfo.Column("bookmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSection.put("highlights", new TableInfo.Column("highlights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSection.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSection.put("accessLevel", new TableInfo.Column("accessLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSection.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActSection = new HashSet<TableInfo.Index>(5);
        _indicesActSection.add(new TableInfo.Index("index_ActSection_title", false, Arrays.asList("title")));
        _indicesActSection.add(new TableInfo.Index("index_ActSection_modifiedDate", false, Arrays.asList("modifiedDate")));
        _indicesActSection.add(new TableInfo.Index("index_ActSection_sectionNumber", false, Arrays.asList("sectionNumber")));
        _indicesActSection.add(new TableInfo.Index("index_ActSection_sectionSort", false, Arrays.asList("sectionSort")));
        _indicesActSection.add(new TableInfo.Index("index_ActSection_legislation", false, Arrays.asList("legislation")));
        final TableInfo _infoActSection = new TableInfo("ActSection", _columnsActSection, _foreignKeysActSection, _indicesActSection);
        final TableInfo _existingActSection = TableInfo.read(_db, "ActSection");
        if (! _infoActSection.equals(_existingActSection)) {
          return new RoomOpenHelper.ValidationResult(false, "ActSection(com.bellevia.ng.tax247.data.model.ActSection).\n"
                  + " Expected:\n" + _infoActSection + "\n"
                  + " Found:\n" + _existingActSection);
        }
        final HashMap<String, TableInfo.Column> _columnsActSubSection = new HashMap<String, TableInfo.Column>(20);
        // subSectionNumber is the only TEXT column marked notNull in any content table, mirroring
        // TEXT NOT NULL in the CREATE statement. If this flag were false, the real NOT NULL column
        // would fail the comparison.
        _columnsActSubSection.put("subSectionNumber", new TableInfo.Column("subSectionNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("subSectionSort", new TableInfo.Column("subSectionSort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("legislationContentId", new TableInfo.Column("legislationContentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("section", new TableInfo.Column("section", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("references", new TableInfo.Column("references", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("displayContent", new TableInfo.Column("displayContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("publicationDate", new TableInfo.Column("publicationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("bookmark", new TableInfo.Column("bookmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("highlights", new TableInfo.Column("highlights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("accessLevel", new TableInfo.Column("accessLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActSubSection.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActSubSection = new HashSet<TableInfo.ForeignKey>(0);
        // ActSubSection's index set is sized 6, one entry for each CREATE INDEX issued for the
        // table.
        final HashSet<TableInfo.Index> _indicesActSubSection = new HashSet<TableInfo.Index>(6);
        _indicesActSubSection.add(new TableInfo.Index("index_ActSubSection_title", false, Arrays.asList("title")));
        _indicesActSubSection.add(new TableInfo.Index("index_ActSubSection_modifiedDate", false, Arrays.asList("modifiedDate")));
        _indicesActSubSection.add(new TableInfo.Index("index_ActSubSection_subSectionNumber", false, Arrays.asList("subSectionNumber")));
        _indicesActSubSection.add(new TableInfo.Index("index_ActSubSection_subSectionSort", false, Arrays.asList("subSectionSort")));
        _indicesActSubSection.add(new TableInfo.Index("index_ActSubSection_section", false, Arrays.asList("section")));
        _indicesActSubSection.add(new TableInfo.Index("index_ActSubSection_legislationContentId", false, Arrays.asList("legislationContentId")));
        final TableInfo _infoActSubSection = new TableInfo("ActSubSection", _columnsActSubSection, _foreignKeysActSubSection, _indicesActSubSection);
        final TableInfo _existingActSubSection = TableInfo.read(_db, "ActSubSection");
        if (! _infoActSubSection.equals(_existingActSubSection)) {
          return new RoomOpenHelper.ValidationResult(false, "ActSubSection(com.bellevia.ng.tax247.data.model.ActSubSection).\n"
                  + " Expected:\n" + _infoActSubSection + "\n"
                  + " Found:\n" + _existingActSubSection);
        }
        // ContentCategory has three columns, with primary-key position 1 on the TEXT categoryId
        // rather than on contentId, and a single index on type.
        final HashMap<String, TableInfo.Column> _columnsContentCategory = new HashMap<String, TableInfo.Column>(3);
        _columnsContentCategory.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentCategory.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentCategory.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentCategory = new HashSet<TableInfo.Index>(1);
        _indicesContentCategory.add(new TableInfo.Index("index_ContentCategory_type", false, Arrays.asList("type")));
        final TableInfo _infoContentCategory = new TableInfo("ContentCategory", _columnsContentCategory, _foreignKeysContentCategory, _indicesContentCategory);
        final TableInfo _existingContentCategory = TableInfo.read(_db, "ContentCategory");
        if (! _infoContentCategory.equals(_existingContentCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "ContentCategory(com.bellevia.ng.tax247.data.model.ContentCategory).\n"
                  + " Expected:\n" + _infoContentCategory + "\n"
                  + " Found:\n" + _existingContentCategory);
        }
        // ScheduleItem has 17 entries and three indexes, the third on the nullable legislation
        // column.
        final HashMap<String, TableInfo.Column> _columnsScheduleItem = new HashMap<String, TableInfo.Column>(17);
        _columnsScheduleItem.put("legislation", new TableInfo.Column("legislation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("references", new TableInfo.Column("references", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("displayContent", new TableInfo.Column("displayContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("publicationDate", new TableInfo.Column("publicationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("bookmark", new TableInfo.Column("bookmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("highlights", new TableInfo.Column("highlights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("accessLevel", new TableInfo.Column("accessLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleItem = new HashSet<TableInfo.Index>(3);
        _indicesScheduleItem.add(new TableInfo.Index("index_ScheduleItem_title", false, Arrays.asList("title")));
        _indicesScheduleItem.add(new TableInfo.Index("index_ScheduleItem_modifiedDate", false, Arrays.asList("modifiedDate")));
        _indicesScheduleItem.add(new TableInfo.Index("index_ScheduleItem_legislation", false, Arrays.asList("legislation")));
        final TableInfo _infoScheduleItem = new TableInfo("ScheduleItem", _columnsScheduleItem, _foreignKeysScheduleItem, _indicesScheduleItem);
        final TableInfo _existingScheduleItem = TableInfo.read(_db, "ScheduleItem");
        if (! _infoScheduleItem.equals(_existingScheduleItem)) {
          return new RoomOpenHelper.ValidationResult(false, "ScheduleItem(com.bellevia.ng.tax247.data.model.ScheduleItem).\n"
                  + " Expected:\n" + _infoScheduleItem + "\n"
                  + " Found:\n" + _existingScheduleItem);
        }
        // SubLegislationItem is the last table checked, with the same 17 columns and three indexes
        // as ScheduleItem.
        final HashMap<String, TableInfo.Column> _columnsSubLegislationItem = new HashMap<String, TableInfo.Column>(17);
        _columnsSubLegislationItem.put("legislation", new TableInfo.Column("legislation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubLegislationItem.put("references", new TableInfo.Column("references", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubLegislationItem.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubLegislationItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubLegislationItem.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubLegislationItem.put("displayContent", new TableInfo.Column("displayContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubLegislationItem.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubLegislationItem.put("publicationDate", new TableInfo.Column("publicationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubLegislationItem.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubLegislationItem.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubLegislationItem.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubLegislationItem.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubLegislationItem.put("bookmark", new TableInfo.Column("bookmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubLegislationItem.put("highlights", new TableInfo.Column("highlights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubLegislationItem.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubLegislationItem.put("accessLevel", new TableInfo.Column("accessLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubLegislationItem.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubLegislationItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubLegislationItem = new HashSet<TableInfo.Index>(3);
        _indicesSubLegislationItem.add(new TableInfo.Index("index_SubLegislationItem_title", false, Arrays.asList("title")));
        _indicesSubLegislationItem.add(new TableInfo.Index("index_SubLegislationItem_modifiedDate", false, Arrays.asList("modifiedDate")));
        _indicesSubLegislationItem.add(new TableInfo.Index("index_SubLegislationItem_legislation", false, Arrays.asList("legislation")));
        final TableInfo _infoSubLegislationItem = new TableInfo("SubLegislationItem", _columnsSubLegislationItem, _foreignKeysSubLegislationItem, _indicesSubLegislationItem);
        final TableInfo _existingSubLegislationItem = TableInfo.read(_db, "SubLegislationItem");
        if (! _infoSubLegislationItem.equals(_existingSubLegislationItem)) {
          return new RoomOpenHelper.ValidationResult(false, "SubLegislationItem(com.bellevia.ng.tax247.data.model.SubLegislationItem).\n"
                  + " Expected:\n" + _infoSubLegislationItem + "\n"
                  + " Found:\n" + _existingSubLegislationItem);
        }
        // Reached only when all fourteen tables matched; a successful result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Runs after migrations and validation. No FTS triggers were removed in onPreMigrate for
      // this schema, so there is nothing to restore.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "c8db3236e36597bd35ffdcd224ac94e5", "e2f2291cdca9ef1a5f30f5e581a59870");
    // The helper configuration carries only the context, the file name and the callback. A null
    // name in the builder configuration gives an in-memory database under
    // SupportSQLiteOpenHelper's rules.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory set on the builder chooses the SQLite implementation. Whichever one it is
    // receives the same callback, so creation, migration and validation follow the same steps.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every entity table so that observable queries in the DAOs can run again when any of them
  // is written. The shadow-table and view maps are empty because the schema has no FTS tables or
  // views. A table left out of this list would never trigger invalidation.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FeaturedContentItem","NewsItem","CaselawItem","TaxTreatyItem","CircularItem","Covid19Item","TaxalertItem","LegislationItem","TaxEventItem","ActSection","ActSubSection","ContentCategory","ScheduleItem","SubLegislationItem");
  }

  // Empties every entity table but keeps the schema and room_master_table. assertNotMainThread
  // throws when called on the main thread unless the builder allowed main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All fourteen DELETEs run in one transaction, so readers never see some tables cleared and
    // others not. If setTransactionSuccessful is not reached, endTransaction rolls every delete
    // back. The order of deletion does not matter because no table has foreign keys.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FeaturedContentItem`");
      _db.execSQL("DELETE FROM `NewsItem`");
      _db.execSQL("DELETE FROM `CaselawItem`");
      _db.execSQL("DELETE FROM `TaxTreatyItem`");
      _db.execSQL("DELETE FROM `CircularItem`");
      _db.execSQL("DELETE FROM `Covid19Item`");
      _db.execSQL("DELETE FROM `TaxalertItem`");
      _db.execSQL("DELETE FROM `LegislationItem`");
      _db.execSQL("DELETE FROM `TaxEventItem`");
      _db.execSQL("DELETE FROM `ActSection`");
      _db.execSQL("DELETE FROM `ActSubSection`");
      _db.execSQL("DELETE FROM `ContentCategory`");
      _db.execSQL("DELETE FROM `ScheduleItem`");
      _db.execSQL("DELETE FROM `SubLegislationItem`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a DELETE throws, closing the transaction before the cleanup
      // steps below.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. When clearAllTables is called within an outer
      // transaction, inTransaction is still true here and compaction is skipped; otherwise VACUUM
      // rebuilds the file to release the pages the deletes freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the unlocked read returns an existing DAO without taking the
  // lock, and only a null first read enters the lock. There the field is checked again, so two
  // racing threads build just one SectionDao_Impl. Every getter locks on this same instance, so
  // first calls to different DAOs can briefly wait on each other.
  @Override
  public SectionDao sectionDao() {
    if (_sectionDao != null) {
      return _sectionDao;
    } else {
      synchronized(this) {
        // Second check inside the lock: a thread that lost the race finds the field already set
        // and returns the other thread's DAO.
        if(_sectionDao == null) {
          _sectionDao = new SectionDao_Impl(this);
        }
        return _sectionDao;
      }
    }
  }

  // Same lazy pattern for SubSectionDao, building SubSectionDao_Impl once and passing this
  // database so the DAO runs its statements through the shared open helper.
  @Override
  public SubSectionDao subSectionDao() {
    if (_subSectionDao != null) {
      return _subSectionDao;
    } else {
      synchronized(this) {
        if(_subSectionDao == null) {
          _subSectionDao = new SubSectionDao_Impl(this);
        }
        return _subSectionDao;
      }
    }
  }

  // Returns the CaselawDao cached in _caselawDao. The getter is spelled caseLawDao, unlike the
  // field and class, because it overrides the abstract method of that name.
  @Override
  public CaselawDao caseLawDao() {
    if (_caselawDao != null) {
      return _caselawDao;
    } else {
      synchronized(this) {
        if(_caselawDao == null) {
          _caselawDao = new CaselawDao_Impl(this);
        }
        return _caselawDao;
      }
    }
  }

  // Builds CircularDao_Impl on first call under the shared lock and returns the same instance
  // afterwards.
  @Override
  public CircularDao circularDao() {
    if (_circularDao != null) {
      return _circularDao;
    } else {
      synchronized(this) {
        if(_circularDao == null) {
          _circularDao = new CircularDao_Impl(this);
        }
        return _circularDao;
      }
    }
  }

  // Builds Covid19Dao_Impl on first call; later calls take the unlocked fast path.
  @Override
  public Covid19Dao covid19Dao() {
    if (_covid19Dao != null) {
      return _covid19Dao;
    } else {
      synchronized(this) {
        if(_covid19Dao == null) {
          _covid19Dao = new Covid19Dao_Impl(this);
        }
        return _covid19Dao;
      }
    }
  }

  // Builds ContentCategoryDao_Impl once; the DAO reads and writes the text-keyed ContentCategory
  // table.
  @Override
  public ContentCategoryDao contentCategoryDao() {
    if (_contentCategoryDao != null) {
      return _contentCategoryDao;
    } else {
      synchronized(this) {
        if(_contentCategoryDao == null) {
          _contentCategoryDao = new ContentCategoryDao_Impl(this);
        }
        return _contentCategoryDao;
      }
    }
  }

  // Builds FeaturedContentDao_Impl once per database instance.
  @Override
  public FeaturedContentDao featuredContentDao() {
    if (_featuredContentDao != null) {
      return _featuredContentDao;
    } else {
      synchronized(this) {
        if(_featuredContentDao == null) {
          _featuredContentDao = new FeaturedContentDao_Impl(this);
        }
        return _featuredContentDao;
      }
    }
  }

  // Builds LegislationDao_Impl once; a null field on entry means no earlier call finished creating
  // it.
  @Override
  public LegislationDao legislationDao() {
    if (_legislationDao != null) {
      return _legislationDao;
    } else {
      synchronized(this) {
        if(_legislationDao == null) {
          _legislationDao = new LegislationDao_Impl(this);
        }
        return _legislationDao;
      }
    }
  }

  // Builds NewsDao_Impl once per database instance.
  @Override
  public NewsDao newsDao() {
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
        return _newsDao;
      }
    }
  }

  // Overrides taxAlertDao and caches the TaxalertDao_Impl in _taxalertDao; the getter's
  // capitalisation differs from the field and class names.
  @Override
  public TaxalertDao taxAlertDao() {
    if (_taxalertDao != null) {
      return _taxalertDao;
    } else {
      synchronized(this) {
        if(_taxalertDao == null) {
          _taxalertDao = new TaxalertDao_Impl(this);
        }
        return _taxalertDao;
      }
    }
  }

  // Builds TaxEventDao_Impl once per database instance.
  @Override
  public TaxEventDao taxEventDao() {
    if (_taxEventDao != null) {
      return _taxEventDao;
    } else {
      synchronized(this) {
        if(_taxEventDao == null) {
          _taxEventDao = new TaxEventDao_Impl(this);
        }
        return _taxEventDao;
      }
    }
  }

  // Builds TaxTreatyDao_Impl once per database instance.
  @Override
  public TaxTreatyDao taxTreatyDao() {
    if (_taxTreatyDao != null) {
      return _taxTreatyDao;
    } else {
      synchronized(this) {
        if(_taxTreatyDao == null) {
          _taxTreatyDao = new TaxTreatyDao_Impl(this);
        }
        return _taxTreatyDao;
      }
    }
  }

  // Builds ScheduleDao_Impl once per database instance.
  @Override
  public ScheduleDao scheduleDao() {
    if (_scheduleDao != null) {
      return _scheduleDao;
    } else {
      synchronized(this) {
        if(_scheduleDao == null) {
          _scheduleDao = new ScheduleDao_Impl(this);
        }
        return _scheduleDao;
      }
    }
  }

  // Builds SubLegislationDao_Impl once. It is the last of the fourteen getters, one for each
  // cached field declared at the top of the class.
  @Override
  public SubLegislationDao subLegislationDao() {
    if (_subLegislationDao != null) {
      return _subLegislationDao;
    } else {
      synchronized(this) {
        if(_subLegislationDao == null) {
          _subLegislationDao = new SubLegislationDao_Impl(this);
        }
        return _subLegislationDao;
      }
    }
  }
}
