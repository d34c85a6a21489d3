/*
 * Adds filtering to the shared issue list presenter. The filter component offers three options.
 * Applying one stores it and refreshes the list. getCriteria turns the stored choice into the
 * criteria string.
 */
package com.calnovo.app.storefront.presentation.presenter

import android.app.Application
import com.audiencemedia.app1095.R
import com.calnovo.app.issue.filter.presentation.FilterIssuesContract
import com.calnovo.app.issue.main.navigator.IssueNavigator
import com.calnovo.app.issue.main.presentation.BaseIssueListPresenter
import com.calnovo.app.issue.main.presentation.IssueListContract
import com.calnovo.app.storefront.domain.StorefrontIssueListInteractor
import com.calnovo.core.presentation.coroutine.CoroutineDispatchers
import connectivity.ConnectivityServiceConnection
import filter.FilterOption
import filter.FilterValue
import javax.inject.Inject
import navigation.HomeNavigator
import resources.ResourcesRepository

/**
 * A storefront list, filtered to all, regular or special issues.
 */
class StorefrontIssueListPresenter @Inject constructor(
    issueListContract: IssueListContract,
    storefrontIssueListInteractor: StorefrontIssueListInteractor,
    application: Application,
    issueNavigator: IssueNavigator,
    homeNavigator: HomeNavigator,
    connectivityServiceConnection: ConnectivityServiceConnection,
    coroutineDispatchers: CoroutineDispatchers,
    private val resourcesRepository: ResourcesRepository,
) : BaseIssueListPresenter(
    issueListContract,
    storefrontIssueListInteractor,
    issueNavigator,
    homeNavigator,
    application,
    connectivityServiceConnection,
    coroutineDispatchers,
), FilterIssuesContract.Presenter {

    /**
     * Null until a filter is applied; getCriteria treats null like the all-issues option.
     */
    override var selectedFilter: FilterOption? = null

    /**
     * The all-issues option has an empty id, which StorefrontIssueListInteractor does not filter
     * on because it is neither REGULAR nor SPECIAL.
     */
    override fun getFilterOptions() = listOf(
        option("", R.string.filter_all_issues),
        option(StorefrontIssueListInteractor.REGULAR, R.string.filter_regular_issues),
        option(StorefrontIssueListInteractor.SPECIAL, R.string.filter_special_issues),
    )

    override fun applyFilter(option: FilterOption?) {
        // Stored before refresh, so anything that refresh reads through getCriteria already sees
        // the new choice.
        selectedFilter = option
        refresh()
    }

    /**
     * Example: with SPECIAL selected this gives "special"; with nothing selected it gives an empty
     * string.
     */
    override fun getCriteria() = selectedFilter?.value?.id ?: ""

    /**
     * Labels are read from resources on each call, so getFilterOptions builds fresh options every
     * time.
     */
    private fun option(id: String, nameRes: Int) = FilterOption(FilterValue(id, resourcesRepository.getString(nameRes)))
}
