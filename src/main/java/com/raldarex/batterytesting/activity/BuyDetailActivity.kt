/*
 * Shows a purchase screen for the upgrade item that ARouter passes in, starts a PayPal order
 * through BuyVM and checks whether that order was paid. Injection fills upgradeGoodsConfigBean,
 * and then initView labels the buy button with the item's discounted price and registers three
 * collectors on the view model's state, buyResult and orderPaid flows. A click sends one
 * PayPalBean, tied to the stored Bluetooth MAC address, to buySoft. The returned order id is kept
 * and its payment URL is opened in a web view. When the activity resumes with an order id set, it
 * queries that order, and a paid result locks the button with a success label.
 */
package com.raldarex.batterytesting.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.raldarex.batterytesting.R
import com.raldarex.businesslib.AppToast
import com.raldarex.businesslib.bean.PayPalBean
import com.raldarex.businesslib.bean.UpgradeGoodsConfigBean
import com.raldarex.businesslib.dialog.ChryLoading
import com.raldarex.businesslib.other.BuyVM
import com.raldarex.common.utils.RateLimiter
import dagger.hilt.android.AndroidEntryPoint
import errors.ErrorMessageHelper as ErrorDisplay
import com.raldarex.businesslib.bean.PayPalResponseBean
import kotlinx.coroutines.flow.filterIsInstance
import logging.Logger
import app.result.Result2
import app.core.UserSession
import prefs.PreferenceStore

@Route(path = "/BatteryTesting/BuyDetailActivity")
@AndroidEntryPoint
class BuyDetailActivity : Hilt_BuyDetailActivity() {
    @JvmField
    @Autowired(name = "UPGRADE_GOODS_CONFIG_BEAN")
    var upgradeGoodsConfigBean: UpgradeGoodsConfigBean? = null

    private val viewModel: BuyVM by viewModels()
    private var buyButton: Button? = null
    private var loadingView: ChryLoading? = null
    // Guards the buy button against repeated clicks
    private val clickThrottle = RateLimiter(2, 2_000L)
    /**
     * Null until buyResult delivers an order; once it is set, every onResume re-queries that
     * order's status.
     */
    var orderId: String? = null

    override fun getLayoutId(): Int = R.layout.activity_buy_detail_layout

    @SuppressLint("SetTextI18n")
    override fun initView(rootView: View) {
        setBBTitle(getString(R.string.buy_buy))
        // This must run before the bean is logged, priced or sent below, because the injector is
        // what copies the intent extra into upgradeGoodsConfigBean.
        ARouter.getInstance().inject(this)
        buyButton = rootView.findViewById(R.id.buyBtn)
        loadingView = rootView.findViewById(R.id.chryLoading)
        Logger.debug("BuyDetailActivity", "upgradeGoodsConfigBean = $upgradeGoodsConfigBean")
        //监听产品购买情况
        initObserve()
        // For a discountPrice of 9.99 the label reads the buy text followed by (9.99$); a missing
        // bean or price prints null in its place.
        buyButton?.text = "${getString(R.string.buy_buy)}(${upgradeGoodsConfigBean?.discountPrice}$)"
        buyButton?.setOnClickListener {
            if (clickThrottle.tryAcquire()) return@setOnClickListener
            if (UserSession.isLoggedIn(this)) {
                var userToken = PreferenceStore.prefs().getString("USER_TOKEN", "")
                var appId = PreferenceStore.prefs().getLong("USER_ID", 0)
                var btMacAddress = PreferenceStore.prefs().getString("BLUETOOTH_MAC", "")
                var list = ArrayList<PayPalBean>()
                val payPalBean = PayPalBean(
                    commodityId = upgradeGoodsConfigBean?.id,
                    serialNumber = btMacAddress
                    )
                list.add(payPalBean)
                // Only a null token stops the purchase; an empty string still reaches buySoft.
                if (userToken == null) return@setOnClickListener
                viewModel.buySoft(appId.toString(), userToken, 4, list)
            } else {
                AppToast.showToastRes(R.string.mine_product_has_not_login)
                ARouter.getInstance().build("/login/LoginActivity").navigation()
                return@setOnClickListener
            }
        }
    }

    private fun initObserve() {
        // Collection is suspended whenever the activity is not resumed.
        lifecycleScope.launchWhenResumed {
            viewModel.state.collect { result ->
                when (result) {
                    is Result2.Success -> {
                        // Success locks the button and shows the spinner; in this collector only
                        // Cancelled or Failure undo that.
                        buyButton?.isEnabled = false
                        loadingView?.visibility = View.VISIBLE
                    }
                    is Result2.Cancelled -> {
                        buyButton?.isEnabled = true
                        loadingView?.visibility = View.GONE
                    }
                    is Result2.Failure -> {
                        buyButton?.isEnabled = true
                        loadingView?.visibility = View.GONE
                        ErrorDisplay.show(this@BuyDetailActivity, result.reason)
                    }
                    is Result2.Idle -> {}
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            // filterIsInstance drops nulls and emissions of any other type.
            viewModel.buyResult.filterIsInstance<PayPalResponseBean>().collect { data ->
                orderId = data.orderId
                Logger.debug("sssddddddddd", data)
                ARouter.getInstance().build("/phoneapp/WebViewActivity")
                    .withString("URL", data.url)
                    .withString("TITLE", getString(R.string.bt60pro_update_buy))
                    .navigation()
                //跳转url网页
            }
        }

        lifecycleScope.launchWhenResumed {
            // A false result changes nothing here.
            viewModel.orderPaid.filterIsInstance<Boolean>().collect { isPaid ->
                if (isPaid) {
                    buyButton?.text = getString(R.string.play_store_pay_success)
                    buyButton?.isEnabled = false
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("sssddddddddd", "BuyDetailActivity     onResume")
        // This runs on every resume, so each return from the payment page re-checks the last
        // order.
        if (!TextUtils.isEmpty(orderId)) {
            var userToken = PreferenceStore.prefs().getString("USER_TOKEN", "")
            var appId = PreferenceStore.prefs().getLong("USER_ID", 0)
            if (!TextUtils.isEmpty(userToken)) {
                // TextUtils.isEmpty is true for null, so the two checks above keep both !!
                // operators from meeting a null value.
                viewModel.queryOrderDetail(appId.toString(), userToken!!, orderId!!)
            }
        }
    }

    companion object {
        /**
         * Matches the Autowired name and the extra key that the injector reads.
         */
        const val UPGRADE_GOODS_CONFIG_BEAN = "UPGRADE_GOODS_CONFIG_BEAN"
    }
}
