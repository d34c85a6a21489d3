package paywall

import configuration.AppConfiguration

/**
 * The AYCR subscription page when the newsstand sells AYCR, the profile otherwise.
 */
class PaywallActionResolver {
    fun resolve(configuration: AppConfiguration): PaywallAction =
        if (configuration.isAycrEnabled()) PaywallAction.ShowAycrSubscription else PaywallAction.ShowMagazineProfile
}
