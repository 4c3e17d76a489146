/*
 * Suspending pass-through for product lookups by MAC and factory uploads; each method hands its
 * arguments directly to one API call and returns its result.
 */
package com.raldarex.businesslib.other

import network.ApiService as FoxwellApi

class ProductRepository(private val api: FoxwellApi) {
    /**
     * 用mac地址到服务器查询产品名称
     */
    suspend fun fetchProductByMac(mac: String) = api.searchProductName(mac)

    /**
     * 上传产品MAC和产品名称给服务器
     */
    suspend fun uploadProductInfo(mac: String, goods_name: String,serialNumber: String) =
        api.uploadProductInfoForFactory(mac, goods_name,serialNumber)


}
