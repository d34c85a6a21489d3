/*
 * Presenter for the publication issue list that reuses BaseIssueListPresenter and adds a
 * classification. The same interactor instance is handed to the base class and also kept here, so
 * setting classification changes the list that later loads fetch.
 */
package com.calnovo.app.issue.publication.presentation

import android.app.Application
import com.calnovo.app.issue.main.navigator.IssueNavigator
import com.calnovo.app.issue.main.presentation.BaseIssueListPresenter
import com.calnovo.app.issue.main.presentation.IssueListContract
import com.calnovo.app.issue.publication.domain.PublicationIssueListInteractor
import com.calnovo.core.presentation.coroutine.CoroutineDispatchers
import connectivity.ConnectivityServiceConnection
import javax.inject.Inject
import navigation.HomeNavigator

class PublicationIssueListPresenter
@Inject
constructor(
    issueListContract: IssueListContract,
    private val publicationIssueListInteractor: PublicationIssueListInteractor,
    application: Application,
    issueNavigator: IssueNavigator,
    homeNavigator: HomeNavigator,
    connectivityServiceConnection: ConnectivityServiceConnection,
    coroutineDispatchers: CoroutineDispatchers,
) : BaseIssueListPresenter(
    issueListContract,
    publicationIssueListInteractor,
    issueNavigator,
    homeNavigator,
    application,
    connectivityServiceConnection,
    coroutineDispatchers,
) {
    // The setter writes the interactor first and then the backing field, so the two hold the same
    // value only while changes go through this property.
    var classification: Int = 0
        set(value) {
            publicationIssueListInteractor.classification = value
            field = value
        }
}
