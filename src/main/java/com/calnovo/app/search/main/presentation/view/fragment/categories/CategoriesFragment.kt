/*
 * Shows the newsstand's categories as a vertical list inside the search tab. Once its view exists,
 * it hides the parent tab's error view and asks the presenter to load. Results become a new
 * adapter. Errors become a snackbar whose retry loads again. Connectivity callbacks from outside
 * reload the list or clear the snackbar, and the presenter is released in onDestroy.
 */
package com.calnovo.app.search.main.presentation.view.fragment.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.StorefrontCategoryViewHolderBinding
import categorymodel.Category
import com.audiencemedia.app1095.R
import com.calnovo.app.base.presentation.fragment.BaseFragment
import com.calnovo.app.search.main.presentation.presenter.CategoriesPresenter
import com.calnovo.app.search.main.presentation.presenter.CategoriesView
import com.calnovo.app.search.main.presentation.view.fragment.SearchFragment
import com.calnovo.app.storefront.presentation.navigator.StorefrontNavigator
import com.calnovo.app.storefront.presentation.view.adapter.StorefrontCategoryAdapter
import com.calnovo.core.presentation.extension.hide
import javax.inject.Inject

fun newInstanceOfCategoriesFragment() = CategoriesFragment()

/** The newsstand's categories; a tap opens that category's issues. */
class CategoriesFragment : BaseFragment<StorefrontCategoryViewHolderBinding>(), CategoriesView,
    StorefrontCategoryAdapter.CategoryClickListener {

    @Inject
    lateinit var injectedPresenter: CategoriesPresenter

    @Inject
    lateinit var navigator: StorefrontNavigator

    override fun attachBinding(
        list: MutableList<StorefrontCategoryViewHolderBinding>,
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        list.add(StorefrontCategoryViewHolderBinding.inflate(layoutInflater, container, attachToRoot))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before loading, so the adapter that showCategories attaches has a layout manager.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The categories take the search tab's whole place, its empty state included.
        (parentFragment as? SearchFragment)?.withBinding { emptyView.errorView.hide() }
        // Runs on every view creation, so coming back to this fragment fetches the list again.
        injectedPresenter.loadCategories()
    }

    override fun showCategories(categories: List<Category>) = withBinding {
        // Each result gets a new adapter, which replaces the previous list entirely.
        recyclerView.adapter = StorefrontCategoryAdapter(categories, this@CategoriesFragment)
    }

    override fun onCategoryClickedListener(category: Category, position: Int) = navigator.openCategory(category)

    override fun onNetworkError() = showError(R.string.network_error)

    override fun onUnexpectedError() = showError(R.string.unexpected_error)

    private fun showError(messageRes: Int) {
        // An error that arrives after the view is destroyed shows nothing.
        if (view != null) {
            showSnackbar(getString(messageRes), getString(R.string.retry)) { injectedPresenter.loadCategories() }
        }
    }

    // Reloads whether or not an error was showing.
    fun onConnectionAvailable() = injectedPresenter.loadCategories()

    fun onConnectionLost() = clearSnackBar()

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released only in onDestroy, after the fragment's own teardown.
        injectedPresenter.onDestroy()
    }
}
