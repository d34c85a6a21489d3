/*
 * Each method wraps exactly one NewsstandsServer call in connectivity.call and returns its result
 * unchanged, so the class holds no state beyond its two injected collaborators. Paged methods pass
 * offset and limit through as given, with no checks here. Every content call takes the newsstand
 * id from the caller. Recommendations and recommendation events are the exception: they are keyed
 * by publication or by event parameters instead.
 */
package service

import com.calnovo.services.model.response.CategoryDto
import com.calnovo.services.model.response.IssueItemDto
import com.calnovo.services.model.response.StorefrontDto
import com.calnovo.services.model.response.StoryDto
import com.calnovo.services.model.response.TocEntryDto
import connectivity.ConnectivityServiceConnection
import javax.inject.Inject
import javax.inject.Singleton
import server.NewsstandsServer

/**
 * The newsstand's content on the server: issues, tables of contents, the storefront, search and
 * recommendations. Lists come newest first and page by offset and limit. Every call throws
 * IOException when there is no network; an id the server does not know throws
 * NoSuchElementException.
 */
@Singleton
class NewsstandsService @Inject constructor(
    private val server: NewsstandsServer,
    private val connectivity: ConnectivityServiceConnection
) {

    /** listIdentifier is the publication id as text; classification 0 is regular, 1 special. */
    suspend fun getPublicationIssues(
        newsstandId: Int,
        listIdentifier: String,
        classification: Int,
        offset: Int,
        limit: Int
    ): List<IssueItemDto> = connectivity.call {
        // toInt throws NumberFormatException for text such as "12a"; that throw happens inside the
        // block handed to connectivity.call.
        server.publicationIssues(newsstandId, listIdentifier.toInt(), classification, offset, limit)
    }

    /** The first pageSize entries of the issue's table of contents, in page order. */
    suspend fun fetchIssueList(newsstandId: Int, issueId: Int, pageSize: Int): List<TocEntryDto> =
        connectivity.call { server.toc(newsstandId, issueId, pageSize) }

    /**
     * One issue by id, returned as a single object rather than a one-item list.
     */
    suspend fun getIssue(newsstandId: Int, issueId: Int): IssueItemDto = connectivity.call { server.issue(newsstandId, issueId) }

    /**
     * Takes no offset or limit: the whole storefront arrives in one response.
     */
    suspend fun getStorefront(newsstandId: Int): StorefrontDto = connectivity.call { server.storefront(newsstandId) }

    /** The whole of a storefront list; the code "category:<id>" gives a category's issues. */
    suspend fun getListIssues(newsstandId: Int, listCode: String, offset: Int, limit: Int): List<IssueItemDto> =
        connectivity.call { server.listIssues(newsstandId, listCode, offset, limit) }

    /**
     * Looked up within the given newsstand, like every content call here except recommendations.
     */
    suspend fun getStory(newsstandId: Int, storyId: Int): StoryDto = connectivity.call { server.story(newsstandId, storyId) }

    /**
     * All categories arrive in one unpaged response.
     */
    suspend fun getCategories(newsstandId: Int): List<CategoryDto> = connectivity.call { server.categories(newsstandId) }

    /** Issues whose title or publication name has a word starting with each word of the query. */
    suspend fun searchIssues(newsstandId: Int, query: String, offset: Int, limit: Int): List<IssueItemDto> =
        connectivity.call { server.search(newsstandId, query, offset, limit) }

    /** page counts from 1. Each issue carries the recommendation id to report clicks with. */
    suspend fun getRecommendations(
        publicationId: Int,
        numResults: Int,
        page: Int,
        appSection: String
    ): List<IssueItemDto> = connectivity.call { server.recommendations(publicationId, numResults, page, appSection) }

    /** Sends an event to the recommendation engine, e.g. "view" with its publication id. */
    suspend fun sendRecommendationEvent(type: String, params: Map<String, Any?>) =
        connectivity.call { server.record(type, params) }
}
