/*
 * Base model for every content item: it holds the shared fields (id, title, synopsis, dates,
 * access level, categories, highlights and bookmark) and sends storage work to the item's
 * ContentType. save hands the item to that type's save and then removes any linked featured entry
 * if the item is not featured. delete first removes the linked featured entry, unless the item is
 * itself a FeaturedContentItem, and then deletes through the type. The featured lookups and the
 * view-count update run in background blocks through doAsync, so they finish after the calling
 * method returns.
 */
package com.bellevia.ng.tax247.data.model

import com.bellevia.ng.tax247.data.SubscriptionLevel
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType
import java.util.Date
import org.jetbrains.anko.doAsync

open class Tax247ContentBase {
    /**
     * A null level, or one at or below FREE's level number, gives null, so free content never
     * reports FREE here.
     */
    open fun getContentAccessLevel(): SubscriptionLevel? {
        val levelNumber = accessLevel ?: return null
        return if (levelNumber > SubscriptionLevel.FREE.levelNumber)
                    SubscriptionLevel.fromLevelNumber(levelNumber)
                else null
    }

    var contentId: Long = 0

    /**
     * The getter turns "&amp;" back into "&" on every read, but the stored field keeps the raw
     * text. Synopsis works the same way.
     */
    var title: String? = null
        get() = field?.replace("&amp;", "&")

    override fun toString(): String {
        return title ?: this.javaClass.name
    }

    var synopsis: String? = null
        get() = field?.replace("&amp;", "&")

    var displayContent: String? = null

    open fun getContentDisplayText(): CharSequence? {
        return displayContent
    }

    var modifiedDate: Long = 0
    open fun getItemModificationDate(): Date {
        return Date(modifiedDate)
    }

    open fun getItemPublicationDate(): Date {
        return Date(publicationDate)
    }

    var publicationDate: Long = 0

    var imageUrl: String? = null

    var isPublished: Boolean = false

    var contentType: String? = null
    fun getItemContentType(): ContentType? {
        // The inner return leaves the whole function, so a non-null contentType that the lookup
        // cannot resolve gives null. Only a null contentType falls back to FeaturedContent, and
        // only for featured items.
        return contentType?.let {
            return ContentType.getContentTypeByRawValue(it)
        } ?: if (this is FeaturedContentItem) ContentType.FeaturedContent else null
    }

    var isFeatured = false

    var viewCount: Long = 0

    open fun delete() {
        if (this !is FeaturedContentItem) {
            deleteAssociatedFeaturedContent()
        }
        getItemContentType()?.deleteContent(this)
    }

    /**
     * Looks up the featured entry by this item's id and raw type string in the background. Nothing
     * happens when contentType is null or no entry matches.
     */
    open fun deleteAssociatedFeaturedContent() {
        doAsync {
            contentType?.also {
                AppDatabase.getInstance().featuredContentDao().findByTypeAndId(this@Tax247ContentBase.contentId, it)
                        ?.also {
                    it.delete()
                }
            }
        }
    }

    open fun deleteFeaturedContentIfNotFeatured() {
        if (!isFeatured) {
            deleteAssociatedFeaturedContent()
        }
    }

    var categories: List<ContentCategory>? = null
    fun getContentCategories(): List<ContentCategory> {
        return categories ?: listOf()
    }

    /**
     * The default 0 is not null, so getContentAccessLevel treats the item as free until a real
     * level is set.
     */
    var accessLevel: Int? = 0

    var highlights: List<Highlight>? = null

    var bookmark: Bookmark? = null

    fun getBookmarkTitle(): String {
        return toString()
    }

    fun save() {
        getItemContentType()?.also {
            it.save(this)
        }
        deleteFeaturedContentIfNotFeatured()
    }

    fun highlightTitle(): String {
        return toString()
    }

    /**
     * The counter rises before save, so a failed save still leaves the new count in memory.
     * Exceptions from save are caught and ignored.
     */
    fun incrementViewCount() {
        doAsync {
            try {
                ++viewCount
                save()
            } catch (e: Exception) {
            }
        }
    }

    val shareText: String
        get() {
            // For example, with a type label "X", title "T" and synopsis "S", the result is "X:
            // T", a blank line, then "S". Missing parts become empty strings.
            return shareTitle + "\n\n" + (synopsis ?: "")
        }

    val shareTitle: String
        get() {
            return (getItemContentType()?.label() ?: "") +
                    ": " + (title ?: "")
        }
}
