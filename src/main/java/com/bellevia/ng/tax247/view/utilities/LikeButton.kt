/*
 * Image button that bookmarks or unbookmarks one bound piece of content and shows its state.
 * bindToContent stores the content and sets the icon. A click checks the subscription level, then
 * adds or removes the bookmark through BookmarkDatasource on a background thread. The icon is then
 * redrawn on the UI thread, read again from content.bookmark rather than simply flipped.
 */
package com.bellevia.ng.tax247.view.utilities

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.BookmarkDatasource
import com.bellevia.ng.tax247.data.SubscriptionLevel
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.utils.ApplicationUtility
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class LikeButton(context: Context, attrs: AttributeSet?) : ImageButton(context, attrs){

    internal var content: Tax247ContentBase? = null

    private val listener = object: View.OnClickListener {
        override fun onClick(view: View?) {
            // A false access check ends the click with no change to the bookmark.
            if (!ApplicationUtility.checkForAccessLevel(null, SubscriptionLevel.MAX_LEVEL(), "You need a premium subscription to bookmark content")) {
                return
            }

            // Nothing happens when no content has been bound.
            content?.let { content ->
                doAsync {

                    if (content.bookmark != null) {
                        BookmarkDatasource.getInstance().removeBookmarkForContent(content, true, true)
                    }
                    else {
                        BookmarkDatasource.getInstance().createBookmarkForContent(content,true)
                    }

                    //Refresh the like icon on the UI thread
                    uiThread {
                        this@LikeButton.toggleContentState()
                    }
                }
            }
        }
    }

    init {
        this.setOnClickListener(listener)
    }

    fun bindToContent(content: Tax247ContentBase?) {
        this.content = content

        toggleContentState()
    }

    internal fun toggleContentState() {
        // Null content and content without a bookmark both show the off icon.
        if (content?.bookmark == null) {
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_like_off))
        }
        else {
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_like_on))
        }
    }
}
