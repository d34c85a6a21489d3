/*
 * Runs the search screen: it styles the host activity's toolbar SearchView, then fills
 * search_fragment_container with either a categories child fragment or a search results child
 * fragment, or shows an empty-state view instead. The SearchScreen callbacks showCategories and
 * showEmptyView switch between these. performSearch is the entry point for queries. The two child
 * fragment references and the shouldShowCategories flag are the state this class shares across
 * methods. That state is written in onSaveInstanceState and read back in onActivityCreated, which
 * must run configureSearchView before restoring so the restored screen finds a styled, empty
 * search box. Connection events are forwarded to whichever children exist.
 */
package com.calnovo.app.search.main.presentation.view.fragment

import analytics.AnalyticsTracker
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import app.binding.SearchContainerBinding
import com.calnovo.app.base.presentation.fragment.BaseFragment
import com.audiencemedia.app1095.R
import com.calnovo.app.base.presentation.extension.putFragmentSafe
import com.calnovo.app.base.presentation.extension.remove
import com.calnovo.app.base.presentation.extension.replace
import com.calnovo.app.home.presentation.view.activity.HomeActivity
import com.calnovo.app.search.main.presentation.presenter.SearchPresenter
import com.calnovo.app.search.main.presentation.view.fragment.categories.CategoriesFragment
import com.calnovo.app.search.main.presentation.view.fragment.categories.newInstanceOfCategoriesFragment
import com.calnovo.app.search.main.presentation.view.fragment.results.SearchResultsFragment
import com.calnovo.app.search.main.presentation.view.fragment.results.newInstanceOfSearchResultsFragment
import com.calnovo.app.storefront.presentation.navigator.StorefrontNavigator
import com.calnovo.core.presentation.extension.hide
import com.calnovo.core.presentation.extension.show
import com.calnovo.core.presentation.view.CalnovoToolbar
import com.calnovo.sdk.R as SdkR
import connection.ConnectionObserver
import javax.inject.Inject
import listener.SearchFragmentListener

class SearchFragment : BaseFragment<SearchContainerBinding>(), SearchScreen, ConnectionObserver {

  @Inject
  lateinit var injectedPresenter: SearchPresenter

  private var categoriesFragment: CategoriesFragment? = null
  private var listener: SearchFragmentListener? = null
  private var searchResultsFragment: SearchResultsFragment? = null
  private var shouldShowCategories: Boolean = false
  /**
   * Hides the soft keyboard for whatever view holds focus when it finally runs; the activity is
   * re-read inside because the fragment may have been detached during the delay.
   */
  private val runnable = Runnable {
    val hostActivity = activity
    if (hostActivity != null) {
      if (hostActivity.currentFocus != null) {
        val inputMethodManager = hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(hostActivity.currentFocus?.windowToken, 0)
      }
    }
  }

  /**
   * Moves focus off the search box onto the container, then queues the keyboard-hiding runnable 50
   * ms later on the focused view; if no view has focus, the runnable is not queued and the
   * keyboard is left as is.
   */
  private fun clearSearchFocus() {
    withBinding { binding ->
      binding.searchFragmentContainer.requestFocus()
    }
    activity?.currentFocus?.postDelayed(runnable, 50)
  }

  /**
   * Passing false empties the query without submitting it, so clearing never starts a search.
   */
  private fun clearSearchText() {
    if (activity != null) {
      val searchView = activity?.findViewById<SearchView>(SdkR.id.top_searchview)
      searchView?.setQuery("", false)
    }
  }

  /**
   * Every step is skipped quietly when the activity, toolbar, search view or back button is
   * missing, so the screen still loads without toolbar styling.
   */
  private fun configureSearchView() {
    activity?.apply host@{
      val toolbar = findViewById<CalnovoToolbar>(R.id.toolbar)
      if (toolbar != null) {
        val searchView = toolbar.findViewById<SearchView>(SdkR.id.top_searchview)
        if (searchView != null) {
          searchView.apply {
          // The searchable info comes from this activity's own component, so submitted queries go
          // wherever that activity's searchable configuration routes them.
          val searchManager = this@host.getSystemService(Context.SEARCH_SERVICE) as SearchManager
            setSearchableInfo(searchManager.getSearchableInfo(this@host.componentName))
          // Integer.MAX_VALUE lets the expanded view stretch across the toolbar; with iconified
          // off both now and by default, the box stays open instead of collapsing to an icon.
          setMaxWidth(Integer.MAX_VALUE)
          isIconified = false
          setIconifiedByDefault(false)
          isFocusable = false
          val editText = findViewById<EditText>(SdkR.id.search_src_text)
            editText.setTextColor(ContextCompat.getColor(this@host, SdkR.color.primaryTextColor))
            editText.setHintTextColor(ContextCompat.getColor(this@host, SdkR.color.tertiaryTextColor))
            editText.setHint(R.string.a11y_search_hint)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              editText.setTextCursorDrawable(R.drawable.cursor)
            } else {
              // Older platforms expose the cursor drawable only through a private field
              val field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
              field.isAccessible = true
              field.set(editText, R.drawable.cursor)
            }
          findViewById<ImageView>(SdkR.id.search_mag_icon)
                .setColorFilter(ContextCompat.getColor(this@host,
                      SdkR.color.primaryTextColor), PorterDuff.Mode.SRC_ATOP)
          findViewById<ImageView>(SdkR.id.search_close_btn).apply {
              setColorFilter(ContextCompat.getColor(
                      this@host,
                      R.color.onSurfaceHighEmphasisColor
                    ), PorterDuff.Mode.SRC_ATOP)
              contentDescription = context.getString(R.string.a11y_search_clear_button)
            }
            // Styling ends with an unfocused, empty box so the screen never opens with the
            // keyboard up or an old query shown.
            clearSearchFocus()
            clearSearchText()
          }
        }
      }
      if (toolbar != null) {
        val back = toolbar.findViewById<ImageButton>(SdkR.id.toolbar_action_back)
        if (back != null) {
          back.apply {
            // Back asks the presenter for categories and resets the search box rather than leaving
            // the screen.
            setOnClickListener {
              getPresenter().shouldShowCategories(true)
              clearSearchFocus()
              clearSearchText()
            }

            setColorFilter(ContextCompat.getColor(this@host, SdkR.color.primaryTextColor),
                  PorterDuff.Mode.SRC_ATOP)
          }
        }
      }
    }
  }

  /**
   * Dropping the reference makes the next showSearchResultsFragment build a fresh results fragment
   * with the new query.
   */
  private fun hideSearchResultFragment() {
    clearSearchFocus()
    clearSearchText()
    childFragmentManager.remove(searchResultsFragment)
    searchResultsFragment = null
    setHasOptionsMenu(false)
  }

  /**
   * Child fragments are looked up under the keys written by putFragmentSafe; a missing or unknown
   * showing tag leaves the container unchanged.
   */
  private fun restoreShowingFragment(savedInstanceState: Bundle) {
    categoriesFragment = childFragmentManager.getFragment(savedInstanceState,
          CATEGORIES_FRAGMENT_TAG) as CategoriesFragment?
    searchResultsFragment = childFragmentManager.getFragment(savedInstanceState,
          RESULTS_FRAGMENT_TAG) as SearchResultsFragment?

    if (shouldShowCategories && categoriesFragment == null) {
      // Built up front so showCategoriesFragment, or a later presenter call, reuses this instance.
      categoriesFragment = newInstanceOfCategoriesFragment()
    }

    val fragmentName = savedInstanceState.get(SHOWING_FRAGMENT_TAG) as? String

    when {
      fragmentName == CategoriesFragment::class.java.name -> {
        showCategoriesFragment(true)
      }
      fragmentName == SearchResultsFragment::class.java.name -> {
        // onSaveInstanceState always stores this key, falling back to an empty string, so the cast
        // finds a value whenever the results tag was saved.
        val query = savedInstanceState.get(SEARCH_QUERY) as String
        showSearchResultsFragment(query)
      }
      fragmentName == EMPTY_VIEW -> showEmptyView()
    }
  }

  /**
   * replace swaps the container's content, so a shown results fragment leaves it; nulling its
   * reference means the next search starts a new one.
   */
  private fun showCategoriesFragment(clearFocus: Boolean) {
    if (clearFocus) {
      clearSearchFocus()
    }
    clearSearchText()
    searchResultsFragment = null
    if (categoriesFragment == null) {
      categoriesFragment = newInstanceOfCategoriesFragment()
    }
    childFragmentManager.replace(R.id.search_fragment_container, categoriesFragment)
    setHasOptionsMenu(false)
  }

  private fun showSearchResultsFragment(query: String) {

    // An existing results fragment is reused: if on screen it searches at once, otherwise it only
    // receives the query for when it is shown.
    if (searchResultsFragment == null) {
      searchResultsFragment = newInstanceOfSearchResultsFragment(query)
    }

    searchResultsFragment?.apply {
      if (isVisible) {
        this.performSearch(query)
      } else {
        this.updateSearchQuery(query)
      }
    }

    childFragmentManager.replace(R.id.search_fragment_container, searchResultsFragment)
    // The options menu is turned on only while results are shown; every other path turns it off.
    setHasOptionsMenu(true)
  }

  override fun attachBinding(list: MutableList<SearchContainerBinding>,
      layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) {
    list.add(SearchContainerBinding.inflate(layoutInflater, container, attachToRoot))
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    configureSearchView()

    if (savedInstanceState != null) {
      // The cast relies on onSaveInstanceState always writing this boolean.
      shouldShowCategories = savedInstanceState.get(SHOW_CATEGORIES) as Boolean
      restoreShowingFragment(savedInstanceState)
    } else {
      // On a fresh start the presenter decides what to show first.
      getPresenter().shouldShowCategories(true)
    }
    // Called after either path, so the host learns the screen is ready only once content is
    // chosen.
    listener?.onSearchFragmentLoaded()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only a successful result from a category's list reloads the categories.
    if (resultCode == Activity.RESULT_OK && requestCode == StorefrontNavigator.CATEGORY_REQUEST) {
      categoriesFragment?.injectedPresenter?.loadCategories()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Only a HomeActivity host becomes the listener; with any other host it stays null and the
    // loaded callback is skipped.
    if (context is HomeActivity) {
      listener = context
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    activity?.apply {
      if (currentFocus != null) {
        // Stops a queued keyboard hide from running after the configuration change; this removes
        // only callbacks posted on the view that has focus now.
        currentFocus?.removeCallbacks(runnable)
      }
    }
  }

  override fun onConnectionAvailable() {
    // Available events reach only children currently added, while lost events below go to any
    // child still referenced.
    if (categoriesFragment != null && categoriesFragment!!.isAdded) {
      categoriesFragment!!.onConnectionAvailable()
    }
    if (searchResultsFragment != null && searchResultsFragment!!.isAdded) {
      searchResultsFragment!!.onConnectionAvailable()
    }
  }

  override fun onConnectionLost() {
    categoriesFragment?.onConnectionLost()
    searchResultsFragment?.onConnectionLost()
  }

  /**
   * Drops child references so the destroyed fragment instances are not reused.
   */
  override fun onDestroy() {
    categoriesFragment = null
    searchResultsFragment = null
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    trackScreen()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // If both children were visible, categories wins; if neither is visible, the empty view is
    // recorded.
    val isCategoryShowing = categoriesFragment != null && categoriesFragment!!.isVisible
    val isSearchResultsShowing = searchResultsFragment != null && searchResultsFragment!!.isVisible

    val showingFragment = when {
      isCategoryShowing -> CategoriesFragment::class.java.name
      isSearchResultsShowing -> SearchResultsFragment::class.java.name
      else -> EMPTY_VIEW
    }
    outState.putString(SHOWING_FRAGMENT_TAG, showingFragment)

    // Example: results on screen with "shoes" typed stores the results class name and "shoes";
    // with no search view it stores an empty string.
    val searchQuery = this.activity?.findViewById<SearchView>(
          SdkR.id.top_searchview)?.query?.toString() ?: ""
    outState.putString(SEARCH_QUERY, searchQuery)
    outState.putBoolean(SHOW_CATEGORIES, shouldShowCategories)
    childFragmentManager.putFragmentSafe(outState, RESULTS_FRAGMENT_TAG, searchResultsFragment)
    childFragmentManager.putFragmentSafe(outState, CATEGORIES_FRAGMENT_TAG, categoriesFragment)
  }

  /**
   * Views and focus are reset for any input, but only queries of two or more characters run: "a"
   * or null stops there, "ab" puts "ab" in the box without submitting and shows results.
   */
  fun performSearch(query: String?) {
    hideEmptyView()
    hideErrorView()
    clearSnackBar()
    clearSearchFocus()
    if (query != null && query.length >= 2) {
      this.activity?.apply {
        val searchView = this.findViewById<SearchView>(SdkR.id.top_searchview)
        searchView?.setQuery(query, false)
      }
      showSearchResultsFragment(query)
    }
  }

  override fun showCategories(clearFocus: Boolean) {
    shouldShowCategories = true
    showCategoriesFragment(clearFocus)
  }

  /**
   * Clearing the flag makes a later save-and-restore skip pre-building the categories fragment.
   */
  override fun showEmptyView() {
    shouldShowCategories = false
    withBinding { binding ->
      val emptyView = binding.emptyView
      emptyView.emptyStateViewCtaB.hide()
      emptyView.emptyStateViewTitle.text = getString(R.string.search_title)
      emptyView.emptyStateViewMessage.text = getString(R.string.search_message)
      emptyView.emptyStateViewImage.setImageResource(R.drawable.empty_state_search)
      // The results fragment is removed so the empty state is not left behind it in the container.
      hideSearchResultFragment()
      emptyView.errorView.show()
    }
  }

  /**
   * Sends the same two screen strings on every resume.
   */
  fun trackScreen(vararg params: String) {
    AnalyticsTracker.trackScreen(getString(R.string.an_search), getString(R.string.an_search_query))
  }

  override fun getPresenter(): SearchPresenter = injectedPresenter

  private fun hideEmptyView() {
    withBinding { binding ->
      binding.emptyView.errorView.hide()
    }
  }

  companion object {

    /**
     * Stored as the showing-fragment value, next to the two class names, when neither child is
     * visible.
     */
    private const val EMPTY_VIEW = "empty_view"

    /**
     * Bundle keys shared by onSaveInstanceState and the restore path; renaming one breaks
     * restoring state saved under the old name.
     */
    private const val CATEGORIES_FRAGMENT_TAG = "categories_fragment"
    private const val RESULTS_FRAGMENT_TAG = "results_fragment"
    private const val SEARCH_QUERY = "search_query"
    private const val SHOW_CATEGORIES = "show_categories"
    private const val SHOWING_FRAGMENT_TAG = "showing_fragment"
  }
}
