/*
 * Each request runs inside AccountRepository's shared call helper, which returns the response
 * body, or null after logging an I/O or HTTP failure. Any other exception passes through to the
 * caller's coroutine.
 */
package repository

import com.raldarex.businesslib.bean.AppInfoBean
import com.raldarex.businesslib.bean.base.BaseObjectBean
import network.ApiService
import repository.AccountRepository.Companion.call

/**
 * The About screen's calls: the newest app version and closing the account. A null answer means
 * the server could not be reached.
 */
class AboutRepository(private val api: ApiService) {

    suspend fun requestAppInfo(version: String, versionId: String, versionName: String): BaseObjectBean<AppInfoBean>? =
        call { api.getAppUpgradeInfo(version, versionId, versionName) }

    suspend fun deleteAccount(userId: String, token: String): BaseObjectBean<Any>? =
        call { api.deleteAccount(userId, token) }
}
