/*
 * Suspending pass-through to the network API: each method forwards its arguments unchanged to one
 * API call and returns that call's result, with no caching or error handling.
 */
package com.raldarex.businesslib.other

import com.raldarex.businesslib.bean.PayPalBean
import network.ApiService as FoxwellApi

class OtherRepository(private val api: FoxwellApi) {
    suspend fun payPal(userId: String, token: String, type: Int, goodsList: List<PayPalBean>) =
        api.payPal(userId, token, type, goodsList)

    suspend fun getOrders(userId: String, token: String, orderId: String) =
        api.getOrders(userId, token, orderId)

    suspend fun fetchProductByMac(mastSn: String?) = api.searchUpgradeGoodsConfigLists(mastSn)
}
