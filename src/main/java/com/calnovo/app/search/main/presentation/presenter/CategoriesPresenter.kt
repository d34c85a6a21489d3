/*
 * Category list contract and presenter. loadCategories fetches the current newsstand's categories,
 * converts each API item to a Category and hands the list to the view. On failure it reports a
 * network error for an IOException and an unexpected error otherwise.
 */
package com.calnovo.app.search.main.presentation.presenter

import categorymodel.Category
import com.calnovo.core.presentation.coroutine.CoroutineDispatchers
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.model.mapper.NewsstandsApiConverter
import java.io.IOException
import javax.inject.Inject
import repository.NewsstandsRepository
import service.NewsstandsService

interface CategoriesView {
    fun showCategories(categories: List<Category>)
    fun onNetworkError()
    fun onUnexpectedError()
}

/** Loads the newsstand's categories for the search tab. */
class CategoriesPresenter @Inject constructor(
    private val view: CategoriesView,
    private val newsstandsService: NewsstandsService,
    private val newsstandsRepository: NewsstandsRepository,
    private val dispatchers: CoroutineDispatchers
) : BasePresenter() {

    /**
     * The newsstand id is read inside the task, so every call, retries included, uses whichever
     * newsstand is current at that moment.
     */
    fun loadCategories() = runTask(
        { newsstandsService.getCategories(newsstandsRepository.getCurrentNewsstandId()).map(NewsstandsApiConverter::toCategory) },
        { view.showCategories(it) },
        { error -> if (error is IOException) view.onNetworkError() else view.onUnexpectedError() },
        dispatchers
    )
}
