package com.bellevia.ng.tax247.data.viewModels

import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList

import com.bellevia.ng.tax247.data.model.ContentCategory
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.utils.enums.ContentType

/**
 * Each subclass must assign contentData in its init block.
 */
abstract class ContentTypeViewModel : ViewModel() {
    /**
     * Reading this before a subclass assigns it throws UninitializedPropertyAccessException.
     * FeaturedContentViewModel never assigns it.
     */
    lateinit var contentData : MediatorLiveData<PagedList<Tax247ContentBase>>
    var categoryData = MediatorLiveData<PagedList<ContentCategory>>()
    abstract fun getContentType() : ContentType
    open fun loadContentForCategory(category : ContentCategory)
    {

    }
    /**
     * The default does nothing, so any type that does not override this ignores searches.
     */
    open fun search(inputText : String)
    {

    }
    /**
     * These switch contentData to the view-count order or back to the full list. Some subclasses
     * implement both as no-ops.
     */
    abstract fun getRecentContent()
    abstract fun reloadAllContent()


    companion object
    {
        // Returns null for any ContentType that has no case below.
        fun getViewModelForType(fragment : Fragment, contentType : ContentType) : ContentTypeViewModel?
        {
            var vm : ContentTypeViewModel?
            return when (contentType) {
               ContentType.Circular -> {
                   // The ViewModel is scoped to the fragment, so repeated calls with the same
                   // fragment return the same instance.
                   vm = ViewModelProviders.of(fragment).get(CircularContentViewModel::class.java)
                   vm
               }
                ContentType.Covid_19 -> {
                    vm = ViewModelProviders.of(fragment).get(Covid19ContentViewModel::class.java)
                    vm
                }
                ContentType.FeaturedContent -> {
                    vm = ViewModelProviders.of(fragment).get(FeaturedContentViewModel::class.java)
                    vm
                }
                ContentType.News -> {
                    vm = ViewModelProviders.of(fragment).get(NewsContentViewModel::class.java)
                    vm
                }
                ContentType.Caselaw -> {
                    vm = ViewModelProviders.of(fragment).get(CaselawContentViewModel::class.java)
                    vm
                }
                ContentType.TaxTreaty -> {
                    vm = ViewModelProviders.of(fragment).get(TaxTreatyContentViewModel::class.java)
                    vm
                }
                ContentType.Taxalert -> {
                    vm = ViewModelProviders.of(fragment).get(TaxalertContentViewModel::class.java)
                    vm
                }
                ContentType.Events -> {
                    vm = ViewModelProviders.of(fragment).get(EventContentViewModel::class.java)
                    vm
                }
                ContentType.Legislation -> {
                    vm = ViewModelProviders.of(fragment).get(LegislationContentViewModel::class.java)
                    vm
                }
                else -> null
            }
        }
    }
}
