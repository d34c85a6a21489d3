/*
 * Holds mapped entries only; their page order comes from IssueTocMapper's sort.
 */
package toc

/** An issue's table of contents, in page order. */
data class IssueToc(val entries: List<Entry>) {
    data class Entry(val storyId: Int, val title: String, val page: Int)
}
