// Stand-in for the backend server (newsstand content, storefront, search, recommendations,
// purchases and the user's account): an in-process replacement behind service.NewsstandsService
// and service.PurchasesService. It keeps the catalogue of stubs/res/raw/catalogue.json and does
// the server's work on it: filters, pages, looks up, saves and deletes, and records events.
package server

import android.app.Application
import com.audiencemedia.app1095.R
import com.calnovo.services.model.request.PurchaseMode
import com.calnovo.services.model.response.BannerDto
import com.calnovo.services.model.response.CategoryDto
import com.calnovo.services.model.response.IssueItemDto
import com.calnovo.services.model.response.ProductDto
import com.calnovo.services.model.response.StorefrontDto
import com.calnovo.services.model.response.StorefrontListDto
import com.calnovo.services.model.response.StoryDto
import com.calnovo.services.model.response.SubscriptionDto
import com.calnovo.services.model.response.TocEntryDto
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONArray
import org.json.JSONObject
import payment.PaymentProfile

/**
 * Parses the raw catalogue lazily, on the first call that needs it. When the newsstand id differs
 * from the catalogue's, it answers with empty lists, or with an exception for issue and story.
 * Products, entitlements and subscriptions come from the fixed catalogue and account objects, so
 * they never change. Only the payment profile and recommendation events change; both are kept in
 * memory for this instance alone, and profile ids count up from 1. Search matches word prefixes
 * regardless of case, and pages are plain drop-and-take slices of in-memory lists.
 */
@Singleton
class NewsstandsServer @Inject constructor(private val application: Application) {

    /** An event sent to the recommendation engine. */
    data class Event(val type: String, val params: Map<String, Any?>)

    private val received = CopyOnWriteArrayList<Event>()

    /** Every recommendation event received, oldest first. */
    val events: List<Event> get() = received

    private val json by lazy {
        JSONObject(application.resources.openRawResource(R.raw.catalogue).bufferedReader().use { it.readText() })
    }
    private val newsstandId by lazy { json.getJSONObject("newsstand").getInt("id") }
    private val currency by lazy { json.getJSONObject("newsstand").getString("currency") }
    private val categories by lazy {
        json.getJSONArray("categories").arrays().map { CategoryDto(it.getInt(0), it.getString(1)) }
    }
    private val publications by lazy { json.getJSONArray("publications").objects() }
    private val lists by lazy { json.getJSONArray("lists").objects() }
    private val categoriesOf by lazy {
        publications.associate { it.getInt("id") to it.getJSONArray("categories").ints().toSet() }
    }

    /** Every issue of the newsstand, newest first. */
    private val issues by lazy {
        publications.flatMap { publication ->
            val id = publication.getInt("id")
            listOf("issues", "specials").flatMapIndexed { classification, key ->
                publication.getJSONArray(key).arrays().map {
                    IssueItemDto(it.getInt(0), id, it.getString(1), publication.getString("name"),
                        publication.getString("description"), it.getString(2), classification)
                }
            }
        }.sortedByDescending { it.coverDate }
    }
    private val tocs by lazy {
        json.getJSONObject("toc").let { toc ->
            toc.keys().asSequence().associate { issueId ->
                issueId.toInt() to toc.getJSONArray(issueId).arrays()
                    .map { TocEntryDto(it.getInt(0), it.getString(1), it.getInt(2)) }
            }
        }
    }
    private val products by lazy {
        json.getJSONArray("products").objects().map {
            SubscriptionDto(it.getLong("id"), it.getInt("publication"), PurchaseMode.valueOf(it.getString("mode")),
                it.getString("name"), it.getDouble("price"), currency, it.getString("sku"),
                it.optString("campaign").ifEmpty { null })
        }
    }
    private val account by lazy { json.getJSONObject("account") }
    private var paymentProfile: PaymentProfile? = null
    private var lastProfileId = 0L

    fun publicationIssues(newsstandId: Int, publicationId: Int, classification: Int, offset: Int, limit: Int) =
        issuesOf(newsstandId).filter { it.publicationId == publicationId && it.classification == classification }
            .page(offset, limit)

    fun issue(newsstandId: Int, issueId: Int) = issuesOf(newsstandId).first { it.issueId == issueId }

    fun toc(newsstandId: Int, issueId: Int, pageSize: Int) =
        tocs[issue(newsstandId, issueId).issueId].orEmpty().sortedBy { it.page }.take(pageSize)

    fun story(newsstandId: Int, storyId: Int): StoryDto {
        val (issueId, entry) = tocs.entries.firstNotNullOf { (issueId, entries) ->
            entries.firstOrNull { it.id == storyId }?.let { issueId to it }
        }
        val issue = issue(newsstandId, issueId)
        return StoryDto(storyId, issueId, issue.publicationId, entry.title, issue.publicationName)
    }

    fun categories(newsstandId: Int) = if (newsstandId == this.newsstandId) categories else emptyList()

    fun storefront(newsstandId: Int): StorefrontDto {
        if (newsstandId != this.newsstandId) {
            return StorefrontDto(emptyList(), emptyList(), emptyList())
        }
        val previews = lists.map { list ->
            val code = list.getString("code")
            val stories = list.optJSONArray("stories")?.ints().orEmpty()
            StorefrontListDto(code, list.getString("title"), list.getString("type"),
                listIssues(newsstandId, code, 0, PREVIEW_SIZE),
                stories.take(PREVIEW_SIZE).map { story(newsstandId, it) })
        }
        val banners = json.getJSONArray("banners").objects().map {
            BannerDto(it.getInt("id"), it.getString("kind"), it.getString("title"), it.opt("target") as String?,
                it.opt("campaign") as String?, (it.opt("product") as Number?)?.toLong(), it.opt("screen") as String?,
                it.opt("condition") as String?)
        }
        return StorefrontDto(banners, previews, categories)
    }

    /** A storefront list's issues, or with "category:<id>" the issues of the category's publications. */
    fun listIssues(newsstandId: Int, listCode: String, offset: Int, limit: Int): List<IssueItemDto> {
        // A code such as "category:x", whose id is not a number, falls through to the list lookup
        // and gives an empty list unless a list carries that exact code.
        val categoryId = listCode.removePrefix(CATEGORY_PREFIX).takeIf { it != listCode }?.toIntOrNull()
        if (categoryId != null) {
            return issuesOf(newsstandId).filter { categoryId in categoriesOf[it.publicationId].orEmpty() }
                .page(offset, limit)
        }
        val list = lists.firstOrNull { it.getString("code") == listCode }
            ?: return emptyList()
        val recommended = list.getString("type") == "recommendation"
        val ids = list.optJSONArray("issues")?.ints().orEmpty()
        return ids.mapNotNull { id -> issuesOf(newsstandId).firstOrNull { it.issueId == id } }.page(offset, limit)
            .map { if (recommended) it.copy(recommendationId = "$listCode-${it.issueId}") else it }
    }

    /** Issues whose title or publication name has a word starting with every word of the query. */
    fun search(newsstandId: Int, query: String, offset: Int, limit: Int): List<IssueItemDto> {
        val terms = words(query)
        if (terms.isEmpty()) {
            return emptyList()
        }
        return issuesOf(newsstandId).filter { issue ->
            val titleWords = words("${issue.name} ${issue.publicationName}")
            terms.all { term -> titleWords.any { it.startsWith(term) } }
        }.page(offset, limit)
    }

    /**
     * The latest regular issue of every other publication, those sharing more categories with
     * the publication first; page counts from 1.
     */
    fun recommendations(publicationId: Int, numResults: Int, page: Int, appSection: String): List<IssueItemDto> {
        val shared = categoriesOf[publicationId].orEmpty()
        return issues.filter { it.publicationId != publicationId && it.classification == 0 }
            .distinctBy { it.publicationId }
            .sortedByDescending { categoriesOf[it.publicationId].orEmpty().intersect(shared).size }
            .page((page - 1) * numResults, numResults)
            .map { it.copy(recommendationId = "$appSection-${it.issueId}") }
    }

    fun record(type: String, params: Map<String, Any?>) {
        received.add(Event(type, params))
    }

    fun options(publicationId: Int, campaignCode: String?) = products.filter {
        it.publicationId == publicationId && it.mode != PurchaseMode.FREE_TRIAL &&
            (it.campaignCode == null || it.campaignCode == campaignCode)
    }

    fun freeTrialProduct(productId: Long): ProductDto {
        val product = products.first { it.productId == productId && it.mode == PurchaseMode.FREE_TRIAL }
        return ProductDto(product.productId, product.publicationId, product.name, product.price, product.currency,
            isEligible = !isSubscribed(product.publicationId))
    }

    fun isSubscribed(publicationId: Int) =
        subscriptions(autoRenewOnly = false).any { it.publicationId == publicationId }

    fun autoRenewableSubscriptions() = subscriptions(autoRenewOnly = true)

    fun entitlements(): List<IssueItemDto> {
        val ids = account.getJSONArray("entitlements").ints()
        return issues.filter { it.issueId in ids }
    }

    @Synchronized
    fun paymentProfile() = paymentProfile

    @Synchronized
    fun savePaymentProfile(profile: PaymentProfile) = profile.copy(id = ++lastProfileId).also { paymentProfile = it }

    @Synchronized
    fun deletePaymentProfile(paymentProfileId: Long) {
        if (paymentProfile?.id != paymentProfileId) {
            throw NoSuchElementException("No payment profile $paymentProfileId")
        }
        paymentProfile = null
    }

    private fun subscriptions(autoRenewOnly: Boolean) = account.getJSONArray("subscriptions").objects()
        .filter { !autoRenewOnly || it.getBoolean("autoRenew") }
        .map { subscription -> products.first { it.productId == subscription.getLong("product") } }

    private fun issuesOf(newsstandId: Int) = if (newsstandId == this.newsstandId) issues else emptyList()

    private fun words(text: String) = text.lowercase().split(Regex("\\W+")).filter { it.isNotEmpty() }

    private fun <T> List<T>.page(offset: Int, limit: Int) = drop(offset).take(limit)

    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }

    private fun JSONArray.arrays() = (0 until length()).map { getJSONArray(it) }

    private fun JSONArray.ints() = (0 until length()).map { getInt(it) }

    private companion object {
        const val PREVIEW_SIZE = 10
        const val CATEGORY_PREFIX = "category:"
    }
}
