/*
 * Wraps ApiService's feedback upload in AccountRepository's shared call helper, so one suspend
 * call returns the server's answer bean.
 */
package repository

import com.raldarex.businesslib.bean.base.BaseObjectBean
import network.ApiService
import repository.AccountRepository.Companion.call

/**
 * Sends a feedback entry: the contact and the Base64 of the description. A null answer means the
 * server could not be reached.
 */
class FeedbackRepository(private val api: ApiService) {

    suspend fun submit(account: String, base64Content: String): BaseObjectBean<Any>? =
        call { api.addFeedback(account, base64Content) }
}
