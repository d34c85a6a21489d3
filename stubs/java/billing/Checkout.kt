// Stand-in for the newsstand's own checkout, which the app pays through when Google purchase is
// turned off in its configuration. Nothing is charged: every purchase answers Unpaid, unless a
// test has set another answer for the product.
package billing

import java.util.concurrent.ConcurrentHashMap

object Checkout {

    sealed class Answer {
        object Paid : Answer()
        object Unpaid : Answer()
        /** Paid, but the account may not download on this device. */
        data class Forbidden(val errorCode: Int, val errorType: Int) : Answer()
    }

    private val answers = ConcurrentHashMap<Long, Answer>()

    fun purchase(productId: Long): Answer = answers[productId] ?: Answer.Unpaid

    /** For tests only: how a purchase of productId answers from now on; null restores Unpaid. */
    fun setAnswer(productId: Long, answer: Answer?) {
        if (answer == null) answers.remove(productId) else answers[productId] = answer
    }
}
