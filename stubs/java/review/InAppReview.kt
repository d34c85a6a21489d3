// Stand-in for the store's in-app review API: a review flow "shows" by being counted; nothing is
// displayed and nothing is sent.
package review

object InAppReview {

    @Volatile
    var reviewFlowsLaunched = 0
        private set

    fun launchReviewFlow() {
        reviewFlowsLaunched++
    }
}
