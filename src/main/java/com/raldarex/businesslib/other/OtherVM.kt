/*
 * Looks up a product name by MAC address and uploads factory product records, running each request
 * inside busyWork and publishing outcomes on two shared flows. A lookup checks the response,
 * stores a non-empty goods name in the local MAC table, then emits the data; an upload emits the
 * repository result as it is.
 */
package com.raldarex.businesslib.other

import android.text.TextUtils

import androidx.lifecycle.ViewModel

import com.raldarex.batterytesting.db.bean.ProductMacRelationInfo
import com.raldarex.batterytesting.db.table.ProductMacRelationInfoTable
import com.raldarex.businesslib.bean.ProductInfo_BT
import com.raldarex.businesslib.bean.isSuccessful
import com.raldarex.businesslib.busyWork

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import logging.Logger

class OtherVM(private val repository: ProductRepository) : ViewModel() {

    //产品上传结果
    private val uploadResults = MutableSharedFlow<Any>()
    /**
     * Both flows are built with no replay or buffer, so an emission made while nobody is
     * collecting is lost and a late subscriber never sees it.
     */
    val uploadResultsFlow: SharedFlow<Any> get() = uploadResults

    //产品搜索结果
    private val searchResults = MutableSharedFlow<Any?>()
    val searchResultsFlow: SharedFlow<Any?> get() = searchResults

    // 搜索产品名称
    fun searchProductName(mac: String) {
        if (TextUtils.isEmpty(mac)) {
            Logger.d("sssssssssss", "mac = null")
            return
        }
        busyWork {
            val response = repository.fetchProductByMac(mac)

            // 使用extension验证
            val bean = if (response.isSuccessful()) response else null ?: return@busyWork Throwable("error")
            Logger.d("sssssssssss", "data = ${bean.data}")
            // 保存到数据库
            if (bean.data != null && !(bean.data as? ProductInfo_BT)?.goodsName.isNullOrEmpty()) {
                val productMacRelationInfo = ProductMacRelationInfo().apply {
                    this.mac = mac
                    this.productName = (bean.data as? ProductInfo_BT)?.goodsName
                }
                ProductMacRelationInfoTable.getInstance().update(productMacRelationInfo)
            }
            // Emitted even when the save was skipped, so collectors may receive null or data that
            // is not a ProductInfo_BT.
            searchResults.emit(bean.data)
        }

    }

    //上传产品MAC、名称给服务器。供工厂使用
    fun uploadProductInfoForFactory(mac: String, goods_name: String,order_number: String) =
        busyWork {
            val bean = repository.uploadProductInfo(mac, goods_name,order_number)
            uploadResults.emit(bean)
        }
}
