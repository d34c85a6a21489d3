/*
 * Declares what the presenter can ask of the storefront screen on top of ConnectionObserver: show
 * rows, the ghost placeholder or a loading indicator, and report storefront, story and deep-link
 * outcomes.
 */
package storefront

import android.content.Context
import basemodel.BaseItem
import connection.ConnectionObserver
import storefrontmodel.StoryItem

/** The storefront tab as its presenter drives it. */
interface StorefrontView : ConnectionObserver {
    val viewContext: Context?
    val signInTitle: String

    fun getSourceScreen(): String
    fun loadStorefrontLists(storefrontEntity: List<BaseItem>)
    fun showSnackbar(messageRes: Int)
    /**
     * Toggled around story fetches; showGhostMode covers the first storefront load instead.
     */
    fun showLoading(show: Boolean)
    fun showGhostMode()
    fun hideLoading()
    fun refresh()
    fun onNetworkError()
    fun onUnexpectedError()
    fun onGetStoryNetworkError(story: StoryItem)
    fun onGetStoryUnexpectedError(story: StoryItem)
    fun onGetStoryError(story: StoryItem, message: String, error: Throwable?)
    fun onSubscriptionDeeplinkOpened(publicationId: Int)
}
