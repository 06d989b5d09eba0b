/*
 * Defines the shared shape of the per-content-type view models and picks the concrete one for a
 * ContentType. Subclasses fill contentData with paged Tax247ContentBase items and may switch what
 * it shows through getRecentContent, reloadAllContent and search; the UI observes contentData and
 * calls those methods. The factory obtains each model through ViewModelProviders scoped to the
 * given fragment, so repeated calls for the same fragment and type return the same instance.
 */
package com.bellevia.ng.tax247.data.viewModels

import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList

import com.bellevia.ng.tax247.data.model.ContentCategory
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.utils.enums.ContentType

abstract class ContentTypeViewModel : ViewModel() {
    /**
     * Declared lateinit, so each subclass must assign it in its own init before it is read;
     * otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var contentData : MediatorLiveData<PagedList<Tax247ContentBase>>
    /**
     * Starts as an empty mediator with no sources in this class; loadContentForCategory is the
     * hook for filling it and does nothing by default.
     */
    var categoryData = MediatorLiveData<PagedList<ContentCategory>>()
    abstract fun getContentType() : ContentType
    open fun loadContentForCategory(category : ContentCategory)
    {

    }
    open fun search(inputText : String)
    {

    }
    abstract fun getRecentContent()
    abstract fun reloadAllContent()


    companion object
    {
        fun getViewModelForType(fragment : Fragment, contentType : ContentType) : ContentTypeViewModel?
        {
            // Any ContentType not listed below yields null, so callers must handle a missing view
            // model.
            return when (contentType) {
               ContentType.Circular -> {
                   ViewModelProviders.of(fragment).get(CircularContentViewModel::class.java)
               }
                ContentType.Covid_19 -> {
                    ViewModelProviders.of(fragment).get(Covid19ContentViewModel::class.java)
                }
                ContentType.FeaturedContent -> {
                    ViewModelProviders.of(fragment).get(FeaturedContentViewModel::class.java)
                }
                ContentType.News -> {
                    ViewModelProviders.of(fragment).get(NewsContentViewModel::class.java)
                }
                ContentType.Caselaw -> {
                    ViewModelProviders.of(fragment).get(CaselawContentViewModel::class.java)
                }
                ContentType.TaxTreaty -> {
                    ViewModelProviders.of(fragment).get(TaxTreatyContentViewModel::class.java)
                }
                ContentType.Taxalert -> {
                    ViewModelProviders.of(fragment).get(TaxalertContentViewModel::class.java)
                }
                ContentType.Events -> {
                    ViewModelProviders.of(fragment).get(EventContentViewModel::class.java)
                }
                ContentType.Legislation -> {
                    ViewModelProviders.of(fragment).get(LegislationContentViewModel::class.java)
                }
                else -> null
            }
        }
    }
}
