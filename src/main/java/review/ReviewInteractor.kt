/*
 * Forwards each review request to InAppReview.launchReviewFlow and keeps no state of its own.
 */
package review

import javax.inject.Inject

/**
 * Asks the store to let the user review the app.
 */
class ReviewInteractor @Inject constructor() {
    fun requestReview() = InAppReview.launchReviewFlow()
}
