/*
 * Shapes of the storefront response, which NewsstandsApiConverter turns into screen rows. The
 * banners become one banner row, each list a titled list, and the categories one category row. A
 * list's type decides which of its two item lists is filled and whether StorefrontAdapter offers
 * View all.
 */
package com.calnovo.services.model.response

/** The storefront of a newsstand: its banners, its titled lists and its categories. */
data class StorefrontDto(
    val banners: List<BannerDto>,
    val lists: List<StorefrontListDto>,
    val categories: List<CategoryDto>
)

/**
 * A titled list with its first items. type is "issue", "recommendation" (both fill issues) or
 * "article" (fills stories).
 */
data class StorefrontListDto(
    val code: String,
    val title: String,
    val type: String,
    val issues: List<IssueItemDto>,
    val stories: List<StoryDto>
)

/**
 * kind is "link", "external", "campaign", "url", "product" or "screen"; only the fields of that
 * kind are set. condition is "signedOut", "signedIn", "subscribed", "notSubscribed" or null.
 */
data class BannerDto(
    val id: Int,
    val kind: String,
    val title: String,
    val target: String?,
    val campaignCode: String?,
    val productId: Long?,
    val destScreen: String?,
    val condition: String?
)

/**
 * Becomes a Category with the same id and name.
 */
data class CategoryDto(val id: Int, val name: String)

/** An article of an issue, opened on its own from the storefront. */
data class StoryDto(val id: Int, val issueId: Int, val publicationId: Int, val title: String, val publicationName: String)
