// Stand-in for Google Play in-app billing (the Play Billing Library's purchase flow). There is no
// store behind it: every purchase answers BILLING_UNAVAILABLE, unless a test has set another
// answer for the sku.
package billing

import java.util.concurrent.ConcurrentHashMap

object GooglePlayBilling {

    /** The billing response codes the app tells apart. */
    enum class Response { OK, BILLING_UNAVAILABLE, ITEM_UNAVAILABLE, ITEM_ALREADY_OWNED, ERROR }

    private val answers = ConcurrentHashMap<String, Response>()

    /**
     * Answers at once; Play Billing delivers purchase results later, through
     * PurchasesUpdatedListener.
     */
    fun purchase(sku: String): Response = answers[sku] ?: Response.BILLING_UNAVAILABLE

    /** For tests only: how a purchase of sku answers from now on; null restores BILLING_UNAVAILABLE. */
    fun setAnswer(sku: String, response: Response?) {
        if (response == null) answers.remove(sku) else answers[sku] = response
    }
}
