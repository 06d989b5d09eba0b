/*
 * Room type converters that turn non-primitive entity fields into single column values. String
 * lists are stored as JSON arrays. Categories, highlights and bookmarks are stored only by id or
 * key and rebuilt on read from ContentCategory and the bookmark and highlight datasources.
 * Legislation and section links are stored as content ids and reloaded through ContentType. Each
 * pair must stay inverse, because Room writes with one and reads with the other, and a null input
 * gives null in every converter.
 */
package com.bellevia.ng.tax247.data.room

import androidx.room.TypeConverter
import com.bellevia.ng.tax247.data.BookmarkDatasource
import com.bellevia.ng.tax247.data.HighlightDatasource
import com.bellevia.ng.tax247.data.model.ActReference
import com.bellevia.ng.tax247.data.model.ActSection
import com.bellevia.ng.tax247.data.model.Bookmark
import com.bellevia.ng.tax247.data.model.ContentCategory
import com.bellevia.ng.tax247.data.model.Highlight
import com.bellevia.ng.tax247.data.model.LegislationItem
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.ParameterizedType

class Tax247TypeConverters {
    companion object {
        /**
         * A single Moshi with Kotlin support (so @Json names are honoured), shared by all
         * converters. Each converter builds its adapter per call.
         */
        private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        fun getMoshi(): Moshi = moshi
    }

    /**
     * Parses a stored array such as ["a","b"] into a list. Moshi throws on malformed text.
     */
    @TypeConverter
    fun fromStringToStringList(value: String?): List<String>? {
        return if (value != null) {
            val type: ParameterizedType = Types.newParameterizedType(List::class.java, String::class.java)
            val adapter: JsonAdapter<List<String>> = Tax247TypeConverters.getMoshi().adapter(type)

            adapter.fromJson(value)
        } else {
            null
        }
    }

    @TypeConverter
    fun stringListToString(content: List<String>?): String? {
        return if (content != null) {
            val type: ParameterizedType = Types.newParameterizedType(List::class.java, String::class.java)
            val adapter: JsonAdapter<List<String>> = Tax247TypeConverters.getMoshi().adapter(type)

            adapter.toJson(content)
        } else {
            null
        }
    }

    /**
     * Each stored id is looked up on its own, and ids that getForId cannot resolve are dropped, so
     * ["a","gone"] with only "a" known reads back as one category. The result is an empty list,
     * not null, when nothing matches.
     */
    @TypeConverter
    fun fromStringToContentCategories(value: String?): List<ContentCategory>? {
        return if (value != null) {
            val type: ParameterizedType = Types.newParameterizedType(List::class.java, String::class.java)
            val adapter: JsonAdapter<List<String>> = Tax247TypeConverters.getMoshi().adapter(type)
            val result: MutableList<ContentCategory> = mutableListOf()
            adapter.fromJson(value)?.forEach {
                ContentCategory.getForId(it)?.also {
                    result.add(it)
                }
            }

            result
        } else {
            null
        }
    }

    /**
     * Only each categoryId is written, so the other category fields come back from getForId, not
     * from this column.
     */
    @TypeConverter
    fun fromContentCategoriesToString(content: List<ContentCategory>?): String? {
        return if (content != null) {
            val type: ParameterizedType = Types.newParameterizedType(List::class.java, String::class.java)
            val adapter: JsonAdapter<List<String>> = Tax247TypeConverters.getMoshi().adapter(type)
            val result: MutableList<String> = mutableListOf()
            content.forEach {
                result.add(it.categoryId)
            }

            adapter.toJson(result)
        } else {
            null
        }
    }

    /**
     * ActReference objects are stored whole as JSON, unlike categories and highlights, so their
     * fields must stay readable by the Kotlin adapter.
     */
    @TypeConverter
    fun readFromStringToActReferences(value: String?): List<ActReference>? {
        return if (value != null) {
            val type: ParameterizedType = Types.newParameterizedType(List::class.java, ActReference::class.java)
            val adapter: JsonAdapter<List<ActReference>> = Tax247TypeConverters.getMoshi().adapter(type)

            adapter.fromJson(value)
        } else {
            null
        }
    }

    @TypeConverter
    fun fromActReferencesToString(references: List<ActReference>?): String? {
        return if (references != null) {
            val type: ParameterizedType = Types.newParameterizedType(List::class.java, ActReference::class.java)
            val adapter: JsonAdapter<List<ActReference>> = Tax247TypeConverters.getMoshi().adapter(type)

            adapter.toJson(references)
        } else
            null
    }

    /**
     * The column holds the bookmark key, and each read returns whatever getBookmarkForKey gives
     * for it.
     */
    @TypeConverter
    fun fromStringToBookmark(value: String?): Bookmark? {
        return if (value != null)
            BookmarkDatasource.getInstance().getBookmarkForKey(value)
        else
            null
    }

    @TypeConverter
    fun bookmarkToString(bookmark: Bookmark?): String? {
        return if (bookmark != null)
            bookmark.bookmarkKey
        else
            null

    }

    /**
     * Same key-list scheme as categories: keys the datasource cannot resolve are skipped, and an
     * unmatched list reads back empty.
     */
    @TypeConverter
    fun fromStringToHighlightList(value: String?): List<Highlight>? {
        return if (value != null) {
            val type: ParameterizedType = Types.newParameterizedType(List::class.java, String::class.java)
            val adapter: JsonAdapter<List<String>> = Tax247TypeConverters.getMoshi().adapter(type)
            val result: MutableList<Highlight> = mutableListOf()
            adapter.fromJson(value)?.forEach {
                HighlightDatasource.getInstance().getHighlightForKey(it)?.also {
                    result.add(it)
                }
            }

            result
        } else {
            null
        }
    }

    /**
     * Writes only each highlightKey, so highlight content stays in the preference database.
     */
    @TypeConverter
    fun fromHighlightListToString(content: List<Highlight>?): String? {
        return if (content != null) {
            val type: ParameterizedType = Types.newParameterizedType(List::class.java, String::class.java)
            val adapter: JsonAdapter<List<String>> = Tax247TypeConverters.getMoshi().adapter(type)
            val result: MutableList<String> = mutableListOf()
            content.forEach {
                result.add(it.highlightKey)
            }

            adapter.toJson(result)
        } else {
            null
        }
    }

    /**
     * Stores only the content id. Reading it back loads the item through ContentType.Legislation.
     */
    @TypeConverter
    fun fromLegislationToInt(legislation: LegislationItem?): Long? {
        return legislation?.contentId
    }

    @TypeConverter
    fun fromLegislationIdToLegislation(id: Long?): LegislationItem? {
        // The safe cast gives null when the loaded content is not a LegislationItem.
        return id?.let {
            ContentType.Legislation.loadContentWithId(id) as? LegislationItem
        }
    }

    /**
     * Same id scheme as legislation, loaded through ContentType.Section and cast to ActSection or
     * null.
     */
    @TypeConverter
    fun fromSectionToInt(section: ActSection?): Long? {
        return section?.contentId
    }

    @TypeConverter
    fun fromSectionIdToSection(id: Long?): ActSection? {
        return id?.let {
            ContentType.Section.loadContentWithId(id) as? ActSection
        }
    }
}
