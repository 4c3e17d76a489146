package com.raldarex.businesslib.other

import com.raldarex.businesslib.bean.PayPalBean
import network.ApiService as FoxwellApi

/**
 * Each call goes straight to FoxwellApi under the endpoint names it uses, with no checks.
 */
class OtherRepository(private val api: FoxwellApi) {
    suspend fun fetchProductList(country: String, lang: String, pdf_type: Int, sn_codes: List<PayPalBean>) =
        api.payPal(country, lang, pdf_type, sn_codes)

    suspend fun uploadOrderInfo(orderNumber: String,mac: String,serialNumber: String) =
        api.getOrders(orderNumber,mac,serialNumber)

    suspend fun fetchProductByMac(mastSn: String?) = api.searchUpgradeGoodsConfigLists(mastSn)
}
