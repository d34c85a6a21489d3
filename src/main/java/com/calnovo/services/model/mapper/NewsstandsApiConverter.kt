/*
 * Maps the storefront response, field by field, to the models the adapters show. toStorefrontItems
 * is the entry point: it converts banners, lists and categories through the single-item converters
 * and lays them out in row order. Banners of an unrecognised kind drop out here rather than
 * reaching the views, and condition text becomes a ConditionType or null.
 */
package com.calnovo.services.model.mapper

import basemodel.BaseItem
import categorymodel.Category
import com.calnovo.services.model.response.BannerDto
import com.calnovo.services.model.response.CategoryDto
import com.calnovo.services.model.response.IssueItemDto
import com.calnovo.services.model.response.StorefrontDto
import com.calnovo.services.model.response.StoryDto
import issuemodel.IssueView
import storefrontmodel.BannerItem
import storefrontmodel.BannerRow
import storefrontmodel.CampaignBannerItem
import storefrontmodel.CategoryRow
import storefrontmodel.ExternalBannerItem
import storefrontmodel.LinkBannerItem
import storefrontmodel.ProductBannerItem
import storefrontmodel.ScreenBannerItem
import storefrontmodel.StoryItem
import storefrontmodel.StorefrontList
import storefrontmodel.UrlBannerItem

/** Turns the server's DTOs into the models the screens show. */
object NewsstandsApiConverter {

    /** The audience a banner is meant for. */
    enum class ConditionType { SignedOut, SignedIn, Subscribed, NotSubscribed }

    /**
     * The classification value for special issues; any other value maps to a regular issue.
     */
    private const val SPECIAL_ISSUE = 1

    fun toIssueView(issue: IssueItemDto) = IssueView(
        issueId = issue.issueId,
        publicationId = issue.publicationId,
        name = issue.name,
        description = issue.description,
        publicationName = issue.publicationName,
        coverDate = issue.coverDate,
        isSpecialIssue = issue.classification == SPECIAL_ISSUE,
        recommendationId = issue.recommendationId
    )

    /**
     * The story's publicationName is not carried over.
     */
    fun toStoryItem(story: StoryDto) = StoryItem(story.id, story.issueId, story.publicationId, story.title)

    fun toCategory(category: CategoryDto) = Category(category.id, category.name)

    /** A banner of an unknown kind, or missing the field its kind needs, gives null. */
    fun toBannerItem(banner: BannerDto): BannerItem? {
        // Matches the name without regard to case, so "notSubscribed" gives NotSubscribed. A null
        // or unknown value gives a null condition.
        val condition = ConditionType.entries.firstOrNull { it.name.equals(banner.condition, ignoreCase = true) }
        // kind is matched exactly and with case, so "Product" gives null. link, external, campaign
        // and url pass target as it is, null included; product and screen need their id or
        // destination.
        return when (banner.kind) {
            "link" -> LinkBannerItem(banner.id, banner.title, condition, banner.target)
            "external" -> ExternalBannerItem(banner.id, banner.title, condition, banner.target)
            "campaign" -> CampaignBannerItem(banner.id, banner.title, condition, banner.target, banner.campaignCode)
            "url" -> UrlBannerItem(banner.id, banner.title, condition, banner.target)
            "product" -> banner.productId?.let { ProductBannerItem(banner.id, banner.title, condition, it) }
            "screen" -> banner.destScreen?.let { ScreenBannerItem(banner.id, banner.title, condition, it) }
            else -> null
        }
    }

    /**
     * The storefront's rows in screen order: the banners, then each list, then the categories.
     * A row without banners or categories is left out; an empty list is kept.
     */
    fun toStorefrontItems(storefront: StorefrontDto): List<BaseItem> {
        val items = ArrayList<BaseItem>()
        // Invalid banners are dropped first, so a response whose banners all fail gives no banner
        // row.
        val banners = storefront.banners.mapNotNull { toBannerItem(it) }
        if (banners.isNotEmpty()) {
            items.add(BannerRow(banners))
        }
        // Each list's items are its issues and then its stories; for example, two issues and a
        // story give [issue, issue, story].
        storefront.lists.forEach { list ->
            items.add(StorefrontList(
                list.code,
                list.title,
                list.type,
                list.issues.map { toIssueView(it) } + list.stories.map { toStoryItem(it) }
            ))
        }
        if (storefront.categories.isNotEmpty()) {
            items.add(CategoryRow(storefront.categories.map { toCategory(it) }))
        }
        return items
    }
}
