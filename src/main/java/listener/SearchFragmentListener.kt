/*
 * A callback that the search tab makes to whatever hosts it.
 */
package listener

interface SearchFragmentListener {
    /** The search tab has configured the host's search view. */
    fun onSearchFragmentLoaded()
}
