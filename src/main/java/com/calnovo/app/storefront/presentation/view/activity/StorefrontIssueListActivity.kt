/*
 * Issue list screen for storefront lists and categories. It reuses the abstract issue list screen
 * with the filtering presenter and turns on its filter component.
 */
package com.calnovo.app.storefront.presentation.view.activity

import android.content.Context
import android.content.Intent
import com.calnovo.app.issue.main.presentation.view.AbstractIssueListActivity
import com.calnovo.app.storefront.presentation.presenter.StorefrontIssueListPresenter
import javax.inject.Inject

/**
 * A storefront list's "view all", or a category's issues, with filters.
 */
class StorefrontIssueListActivity : AbstractIssueListActivity() {

    @Inject
    override lateinit var presenter: StorefrontIssueListPresenter

    override fun initializePresenter() {
        super.initializePresenter()
        // Runs after the base initialization, handing the filter component the injected presenter.
        enableFilterComponent(presenter)
    }

    /**
     * Extras use plain string keys. The code, title and type are passed as given, and the view
     * type id is always 0.
     */
    companion object {
        /** listCode "category:<id>" lists the category's issues. */
        fun getCallingIntent(context: Context, listCode: String, listTitle: String, listType: String): Intent =
            Intent(context, StorefrontIssueListActivity::class.java)
                .putExtra("ISSUE_LIST_IDENTIFIER", listCode)
                .putExtra("LIST_TYPE", listType)
                .putExtra("LIST_TITLE", listTitle)
                .putExtra("LIST_VIEW_TYPE_ID", 0)
    }
}
