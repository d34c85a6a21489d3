/*
 * The two outcomes that PaywallActionResolver picks between, each a singleton.
 */
package paywall

/**
 * Where the reader's metered paywall banner leads.
 */
sealed class PaywallAction {
    object ShowMagazineProfile : PaywallAction()
    object ShowAycrSubscription : PaywallAction()
}
