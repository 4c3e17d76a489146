/*
 * Wraps three repository calls: paying for software, loading an order and fetching upgrade goods
 * for a MAC. Each runs inside busyWork and turns an unsuccessful response into null. It then
 * either publishes the response data on its own shared flow and yields Result2.Idle, or yields a
 * Throwable. Collectors such as BaseFragment.initObserve must already be subscribed, because the
 * data flows keep no replay.
 */
package com.raldarex.businesslib.other

import androidx.lifecycle.ViewModel
import com.raldarex.businesslib.bean.PayOrderResponseBean
import com.raldarex.businesslib.bean.PayPalBean
import com.raldarex.businesslib.bean.isSuccessful
import com.raldarex.businesslib.busyWork
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import logging.Logger
import app.result.Result2

class BuyVM(private val repository: OtherRepository) : ViewModel() {

    /**
     * Starts at Idle and keeps the latest value, so a new collector sees the current status at
     * once. buySoft and the upgrade search pass it to busyWork; queryOrderDetail does not.
     */
    private val mutableState = MutableStateFlow<Result2>(Result2.Idle)
    val state: SharedFlow<Result2> = mutableState

    /**
     * Created with no replay or buffer, so emit waits for current subscribers, and a value emitted
     * while none is subscribed is dropped.
     */
    private val mutableUpgradeConfigs = MutableSharedFlow<Any>()
    val upgradeConfigs: SharedFlow<Any> = mutableUpgradeConfigs

    private val mutableBuyResult = MutableSharedFlow<Any>()
    val buyResult: SharedFlow<Any> = mutableBuyResult

    private val mutableOrderDetail = MutableSharedFlow<Any>()
    val orderDetail: SharedFlow<Any> = mutableOrderDetail

    private val mutableOrderPaid = MutableSharedFlow<Any>()
    val orderPaid: SharedFlow<Any> = mutableOrderPaid


    fun buySoft(userId: String, token: String, type: Int, cartVos: List<PayPalBean>) =
        busyWork(this, mutableState) {
            // An unsuccessful response becomes null, which sends the call to the Throwable branch
            // below.
            val result = repository.payPal(userId, token, type, cartVos).run {
                if (!this.isSuccessful) null else this
            }
            result?.let {
                Logger.d("BuyVMS", "data = ${result.data}")
                mutableBuyResult.emit(result.data)
                Result2.Idle
            } ?: Throwable("error")
        }


    fun queryOrderDetail(userId: String, token: String, orderId: String) = busyWork(this) {
        val result = repository.getOrders(userId, token, orderId).run {
            if (!this.isSuccessful) null else this
        }
        result?.let {
            Logger.d("BuyVMS", "data = ${result.data}")
            mutableOrderDetail.emit(result.data)
            // Emitted after orderDetail. The data must be a PayOrderResponseBean or the cast
            // throws; status 1 maps to true and any other status to false.
            mutableOrderPaid.emit((result.data as PayOrderResponseBean).status == 1)
            Result2.Idle
        } ?: Throwable("error")
    }


    fun searchUpgradeGoodsConfigLists(mac: String?) = busyWork(this, mutableState) {
        val result = repository.fetchProductByMac(mac).run {
            if (!this.isSuccessful) null else this
        }
        result?.let {
            Logger.d("BuyVMS", "data = ${result.data}")
            mutableUpgradeConfigs.emit(result.data)
            Result2.Idle
        } ?: Throwable("error")
    }

}
