package com.bellevia.ng.tax247.view.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.BookmarkDatasource
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.DrawerLocker
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.FragmentToolbar
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.ToolbarManager
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Fragment class used as a base for all other fragments used in app
 *
 * shared behaviour for other fragments located here
 */
abstract class BaseFragment : Fragment() {
    /**
     * Reference to toolbar manager coupled with current fragment
     */
    var fragmentToolbarManager: ToolbarManager? = null

    /**
     * Reference to menu of current fragment
     */
    private var menu: Menu? = null

    /**
     * [Tax247ContentBase] that related to current displayed fragment
     */
    var referencedTax247Content: Tax247ContentBase? = null

    /**
     * This method is access point for [FragmentToolbar] object. Should be overriden if
     * any class derived from [BaseFragment] wants to make custom toolbar for fragment.
     *
     * If toolbar not null then [ToolbarManager] will be created for that fragment and current activity
     */
    protected abstract fun fragmentToolbarBuilder(): FragmentToolbar?

    /**
     *
     * Property is a placeholder for reaching [Toolbar] attached to current fragment
     */
    val applicationToolbar: Toolbar?
        get() = fragmentToolbarManager?.fragmentToolbar

    /**
     * method is executed when view of current fragment is already created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val localToolbarBuilder = fragmentToolbarBuilder()
        // Subclasses returning null get no manager, so applicationToolbar stays null and no
        // options menu is requested.
        localToolbarBuilder?.let {
            // main content root
            val rootViewContainer =
                (activity?.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
                    ?: throw NullPointerException()
            // create local toolbar manager
            fragmentToolbarManager = ToolbarManager(it, rootViewContainer)
            // if toolbar got any menu, attach it to fragment
            if (it.menuId != FragmentToolbar.NO_MENU) {
                // onCreateOptionsMenu relies on the manager, which is assigned just above this
                // call.
                setHasOptionsMenu(true)
            }
            // the drawer is locked while the toolbar shows the home-as-up button

            if (it.homeAsUpEnabled) {
                (activity as? DrawerLocker)?.setDrawerEnabled(false)
            } else {
                (activity as? DrawerLocker)?.setDrawerEnabled(true)
            }

            // Runs after the drawer state is set, then invalidate requests a redraw of the
            // prepared toolbar.
            fragmentToolbarManager?.prepareToolbar()

            fragmentToolbarManager?.fragmentToolbar?.invalidate()
        }
    }

    /**
     * method is called when trying to create container for menu
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // In this class setHasOptionsMenu(true) is only called after the manager is assigned;
        // without one the !! throws.
        menuInflater.inflate(fragmentToolbarManager!!.builder.menuId, menu)
        // Kept so updateContentLike can change the bookmark icon later; until this runs, icon
        // updates do nothing.
        this.menu = menu
    }

    /**
     * method is called to check if any of menu items is triggered by user
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.content_details_menu_bookmark -> {
                processContentLikeClicked()
                // Bookmark clicks are consumed here and never passed to the superclass.
                return true
            }
            else -> {
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * toggles the bookmark of the referenced content
     */
    private fun processContentLikeClicked() {
        referencedTax247Content?.let {
            // The bookmark change runs off the main thread, and the icon is refreshed only after
            // it finishes.
            doAsync {
                // A non-null bookmark means the content is bookmarked, so a click toggles the
                // state.
                if (it.bookmark != null /* check if bookmarked */) {
                    BookmarkDatasource.getInstance().removeBookmarkForContent(it, true, true)
                } else {
                    BookmarkDatasource.getInstance().createBookmarkForContent(it, true)
                }

                // Menu items are changed on the UI thread.
                uiThread {
                    /* since no callback after progressing user action, we should update like icon oursevles */
                    updateContentLike()
                }
            }
        }
    }

    /**
     * update view of like/unlike button according to saved state
     */
    protected fun updateContentLike() {
        // With no content or no menu yet nothing changes; the icon shows off when bookmark is null
        // and on otherwise.
        referencedTax247Content?.let { content ->
            val bookmark = content.bookmark
            menu?.let { menu ->
                menu.findItem(R.id.content_details_menu_bookmark)?.let {
                    it.icon = if (bookmark == null)
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_like_off)
                    else ContextCompat.getDrawable(
                        context ?: throw NullPointerException(),
                        R.drawable.ic_like_on
                    )
                }
            }
        }
    }
}
