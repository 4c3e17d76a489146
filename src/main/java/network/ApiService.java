/*
 * Declares, as Retrofit method signatures, the HTTP endpoints the app calls for accounts, app
 * upgrades, orders, PayPal payment, feedback and serial-number lookups. Each method takes a
 * Continuation, returns Object and gets its result wrapped in BaseObjectBean. Most endpoints carry
 * a urlname header naming their API group, while getOrders and payPal carry none. For the three
 * serial-number calls, the overloads without a token go through DefaultImpls. DefaultImpls puts in
 * the built-in token when the matching mask bit is set and then delegates to the full abstract
 * method.
 */
package network;

import com.raldarex.businesslib.bean.AppInfoBean;
import com.raldarex.businesslib.bean.LoginBean;
import com.raldarex.businesslib.bean.PayOrderResponseBean;
import com.raldarex.businesslib.bean.PayPalBean;
import com.raldarex.businesslib.bean.PayPalResponseBean;
import com.raldarex.businesslib.bean.ProductInfo_BT;
import com.raldarex.businesslib.bean.UpgradeGoodsConfigBeans;
import com.raldarex.businesslib.bean.base.BaseObjectBean;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    // Default-argument helpers; set bits in the mask select the default token
    public static abstract class DefaultImpls {
        /**
         * Token is the second parameter, so its bit is 2 (sn is bit 1). With bit 2 set, the
         * built-in token replaces whatever token was passed. With mask 0, the passed token is used
         * unchanged, even when it is null.
         */
        public static Object searchProductName$default(ApiService apiService, String sn, String token, Continuation<? super BaseObjectBean<ProductInfo_BT>> continuation, int defaultMask, Object superCall) {
            // A non-null superCall marks an attempt to reach the defaulting form through super,
            // and it is rejected with UnsupportedOperationException before any request is built.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchProductName");
            }
            if ((defaultMask & 2) != 0) {
                token = "h7Bi7eYmtLZGha7BK8kcXUEe+Nt40cbkifkWI9+shVzFVDAgt73rbjVecyf+LdN9bq88xoUKrJ2hMkTMPtoHE53aM7LgR8xZ1DFSiIhS+Eb3ocVBk9ERXSf6WTu6BdEWPp1xnVCDrQhOSbuEORyaC4D3XT969bhWZUUJ+UNmuKE=";
            }
            return apiService.searchProductName(sn, token, continuation);
        }

        /**
         * Uses the same scheme as searchProductName$default: mask bit 2 selects the built-in
         * token.
         */
        public static Object searchUpgradeGoodsConfigLists$default(ApiService apiService, String sn, String token, Continuation<? super BaseObjectBean<UpgradeGoodsConfigBeans>> continuation, int defaultMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchUpgradeGoodsConfigLists");
            }
            if ((defaultMask & 2) != 0) {
                token = "h7Bi7eYmtLZGha7BK8kcXUEe+Nt40cbkifkWI9+shVzFVDAgt73rbjVecyf+LdN9bq88xoUKrJ2hMkTMPtoHE53aM7LgR8xZ1DFSiIhS+Eb3ocVBk9ERXSf6WTu6BdEWPp1xnVCDrQhOSbuEORyaC4D3XT969bhWZUUJ+UNmuKE=";
            }
            return apiService.searchUpgradeGoodsConfigLists(sn, token, continuation);
        }

        /**
         * Token is the fourth parameter here, so its bit is 8 (sn 1, goodsName 2, orderNumber 4).
         * Only bit 8 is checked, so other set bits change nothing.
         */
        public static Object uploadProductInfoForFactory$default(ApiService apiService, String sn, String goodsName, String orderNumber, String token, Continuation<? super BaseObjectBean<Object>> continuation, int defaultMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadProductInfoForFactory");
            }
            if ((defaultMask & 8) != 0) {
                token = "h7Bi7eYmtLZGha7BK8kcXUEe+Nt40cbkifkWI9+shVzFVDAgt73rbjVecyf+LdN9bq88xoUKrJ2hMkTMPtoHE53aM7LgR8xZ1DFSiIhS+Eb3ocVBk9ERXSf6WTu6BdEWPp1xnVCDrQhOSbuEORyaC4D3XT969bhWZUUJ+UNmuKE=";
            }
            return apiService.uploadProductInfoForFactory(sn, goodsName, orderNumber, token, continuation);
        }
    }

    // The calls that leave out the token take the default one (mask bits as in DefaultImpls)
    default Object searchProductName(String sn, Continuation<? super BaseObjectBean<ProductInfo_BT>> continuation) {
        // Passes null for token together with mask 2, so the null is always replaced before the
        // abstract method runs.
        return DefaultImpls.searchProductName$default(this, sn, null, continuation, 2, null);
    }

    default Object searchUpgradeGoodsConfigLists(String sn, Continuation<? super BaseObjectBean<UpgradeGoodsConfigBeans>> continuation) {
        return DefaultImpls.searchUpgradeGoodsConfigLists$default(this, sn, null, continuation, 2, null);
    }

    default Object uploadProductInfoForFactory(String sn, String goodsName, String orderNumber, Continuation<? super BaseObjectBean<Object>> continuation) {
        // Mask 8 targets only the token slot, while sn, goodsName and orderNumber pass through as
        // given.
        return DefaultImpls.uploadProductInfoForFactory$default(this, sn, goodsName, orderNumber, null, continuation, 8, null);
    }

    /**
     * Sends user_name as a URL query parameter, and the Boolean answer comes back inside
     * BaseObjectBean.
     */
    @POST("FoxwellAndroidAppApi/user/check_name")
    @Headers("urlname:FoxwellAndroidAppApi")
    Object checkName(@Query("user_name") String name, Continuation<? super BaseObjectBean<Boolean>> continuation);

    @POST("FoxwellAndroidAppApi/user/deleteAccount")
    @Headers("urlname:FoxwellAndroidAppApi")
    Object deleteAccount(@Query("user_id") String user_id, @Query("token") String token, Continuation<? super BaseObjectBean<Object>> continuation);

    @GET("FoxwellAndroidAppApi/soft/upgrade_info")
    @Headers("urlname:FoxwellAndroidAppApi")
    Object getAppUpgradeInfo(@Query("version") String version, @Query("versionId") String versionId, @Query("versionName") String versionName, Continuation<? super BaseObjectBean<AppInfoBean>> continuation);

    /**
     * This endpoint, like payPal, sends no urlname header. The orderNumber argument goes out under
     * the query name orderId.
     */
    @GET("FWApi/payOrder/getOrders")
    Object getOrders(@Query("user_id") String user_id, @Query("token") String token, @Query("orderId") String orderNumber, Continuation<? super BaseObjectBean<PayOrderResponseBean>> continuation);

    @FormUrlEncoded
    @POST("FoxwellAndroidAppApi/user/login")
    @Headers("urlname:FoxwellAndroidAppApi")
    Object login(@Query("user_name") String name, @Field("password") String password, Continuation<? super BaseObjectBean<LoginBean>> continuation);

    /**
     * The goods list is serialized as the request body by the converter set on the Retrofit
     * instance. The int type is sent as a query value.
     */
    @POST("FWApi/payOrder/paypalPay")
    Object payPal(@Query("user_id") String user_id, @Query("token") String token, @Query("type") int type, @Body List<PayPalBean> goodsList, Continuation<? super BaseObjectBean<PayPalResponseBean>> continuation);

    /**
     * As with login, password goes in the form body, and every other field, yzm included, is a
     * query parameter.
     */
    @FormUrlEncoded
    @POST("FoxwellAndroidAppApi/user/register")
    @Headers("urlname:FoxwellAndroidAppApi")
    Object register(@Query("user_name") String name, @Field("password") String password, @Query("email") String email, @Query("country_id") int country_id, @Query("yzm") String yzm, @Query("oem_name") String oem_name, Continuation<? super BaseObjectBean<Object>> continuation);

    /**
     * Retrofit omits a query parameter whose value is null, so a caller may fill only telephone or
     * only email.
     */
    @GET("FoxwellAndroidAppApi/tools/send_yzm")
    @Headers("urlname:FoxwellAndroidAppApi")
    Object sendVerificationCode(@Query("telephone") String telephone, @Query("email") String email, @Query("type") int type, @Query("oem_name") String oem_name, Continuation<? super BaseObjectBean<Object>> continuation);

    @POST("FoxwellAndroidAppApi/appFeedbackInfo/add")
    @Headers("urlname:FoxwellAndroidAppApi")
    Object addFeedback(@Query("feedbackName") String feedbackName, @Query("feedbackDescribe") String feedbackDescribe, Continuation<? super BaseObjectBean<Object>> continuation);

    /**
     * Abstract target of the overload without a token. Called directly with a null token, it sends
     * no token parameter at all.
     */
    @GET("FoxwellBtmacApi/search_number")
    @Headers("urlname:FoxwellBtmacApi")
    Object searchProductName(@Query("serial_number") String sn, @Query("token") String token, Continuation<? super BaseObjectBean<ProductInfo_BT>> continuation);

    @GET("FoxwellBtmacApi/search_upgrade_goods_config_lists")
    @Headers("urlname:FoxwellBtmacApi")
    Object searchUpgradeGoodsConfigLists(@Query("serial_number") String sn, @Query("token") String token, Continuation<? super BaseObjectBean<UpgradeGoodsConfigBeans>> continuation);

    /**
     * A POST that carries all its data as query parameters and has no request body.
     */
    @POST("FoxwellBtmacApi/write_number")
    @Headers("urlname:FoxwellBtmacApi")
    Object uploadProductInfoForFactory(@Query("serial_number") String sn, @Query("goods_name") String goodsName, @Query("order_number") String orderNumber, @Query("token") String token, Continuation<? super BaseObjectBean<Object>> continuation);
}
