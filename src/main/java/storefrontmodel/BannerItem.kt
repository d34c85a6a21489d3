/*
 * Models storefront banners as a sealed, Parcelable family, so StorefrontPresenter's when can
 * branch over every kind and banners can travel in bundles. Each subclass adds only its tap
 * target. Link, external, campaign and url banners carry a nullable string, while the other two
 * carry a product id or a screen name. The presenter ignores a tap whose nullable target is null.
 */
package storefrontmodel

import android.os.Parcelable
import com.calnovo.services.model.mapper.NewsstandsApiConverter.ConditionType
import kotlinx.parcelize.Parcelize

/**
 * A storefront banner. The kind says what a tap opens; trackCondition is the audience the banner
 * was meant for, reported with the click.
 */
sealed class BannerItem : Parcelable {
    abstract val id: Int
    abstract val title: String
    /**
     * Nullable: a banner may carry no audience condition.
     */
    abstract val trackCondition: ConditionType?
}

/** Opens a place in the app, e.g. "publication:11" for a publication's issues. */
@Parcelize
data class LinkBannerItem(
    override val id: Int,
    override val title: String,
    override val trackCondition: ConditionType?,
    val targetResource: String?
) : BannerItem()

/** Opens an address in the browser. */
@Parcelize
data class ExternalBannerItem(
    override val id: Int,
    override val title: String,
    override val trackCondition: ConditionType?,
    val targetResource: String?
) : BannerItem()

/** Offers the subscriptions of the target publication ("publication:12") at the campaign's prices. */
@Parcelize
data class CampaignBannerItem(
    override val id: Int,
    override val title: String,
    override val trackCondition: ConditionType?,
    val targetResource: String?,
    val campaignCode: String?
) : BannerItem()

/** Opens an address inside the app. */
@Parcelize
data class UrlBannerItem(
    override val id: Int,
    override val title: String,
    override val trackCondition: ConditionType?,
    val targetResource: String?
) : BannerItem()

/** Opens a product page, e.g. the free trial. */
@Parcelize
data class ProductBannerItem(
    override val id: Int,
    override val title: String,
    override val trackCondition: ConditionType?,
    val productId: Long
) : BannerItem()

/** Opens a screen of the app by name: "shop", "search", "read" or "profile". */
@Parcelize
data class ScreenBannerItem(
    override val id: Int,
    override val title: String,
    override val trackCondition: ConditionType?,
    val destScreen: String
) : BannerItem()
