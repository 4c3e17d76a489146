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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    // Default-argument helpers; set bits in the mask select the default token
    public static abstract class DefaultImpls {
        public static Call searchProductName$default(ApiService apiService, String sn, String token, int defaultMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchProductName");
            }
            if ((defaultMask & 2) != 0) {
                token = "h7Bi7eYmtLZGha7BK8kcXUEe+Nt40cbkifkWI9+shVzFVDAgt73rbjVecyf+LdN9bq88xoUKrJ2hMkTMPtoHE53aM7LgR8xZ1DFSiIhS+Eb3ocVBk9ERXSf6WTu6BdEWPp1xnVCDrQhOSbuEORyaC4D3XT969bhWZUUJ+UNmuKE=";
            }
            return apiService.searchProductName(sn, token);
        }

        public static Call searchUpgradeGoodsConfigLists$default(ApiService apiService, String sn, String token, int defaultMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchUpgradeGoodsConfigLists");
            }
            if ((defaultMask & 2) != 0) {
                token = "h7Bi7eYmtLZGha7BK8kcXUEe+Nt40cbkifkWI9+shVzFVDAgt73rbjVecyf+LdN9bq88xoUKrJ2hMkTMPtoHE53aM7LgR8xZ1DFSiIhS+Eb3ocVBk9ERXSf6WTu6BdEWPp1xnVCDrQhOSbuEORyaC4D3XT969bhWZUUJ+UNmuKE=";
            }
            return apiService.searchUpgradeGoodsConfigLists(sn, token);
        }

        public static Call uploadProductInfoForFactory$default(ApiService apiService, String sn, String goodsName, String orderNumber, String token, int defaultMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadProductInfoForFactory");
            }
            if ((defaultMask & 8) != 0) {
                token = "h7Bi7eYmtLZGha7BK8kcXUEe+Nt40cbkifkWI9+shVzFVDAgt73rbjVecyf+LdN9bq88xoUKrJ2hMkTMPtoHE53aM7LgR8xZ1DFSiIhS+Eb3ocVBk9ERXSf6WTu6BdEWPp1xnVCDrQhOSbuEORyaC4D3XT969bhWZUUJ+UNmuKE=";
            }
            return apiService.uploadProductInfoForFactory(sn, goodsName, orderNumber, token);
        }
    }

    @POST("FoxwellAndroidAppApi/user/check_name")
    @Headers("urlname:FoxwellAndroidAppApi")
    Call<BaseObjectBean<Boolean>> checkName(@Query("user_name") String name);

    @POST("FoxwellAndroidAppApi/user/deleteAccount")
    @Headers("urlname:FoxwellAndroidAppApi")
    Call<BaseObjectBean<Object>> deleteAccount(@Query("user_id") String user_id, @Query("token") String token);

    @GET("FoxwellAndroidAppApi/soft/upgrade_info")
    @Headers("urlname:FoxwellAndroidAppApi")
    Call<BaseObjectBean<AppInfoBean>> getAppUpgradeInfo(@Query("version") String version, @Query("versionId") String versionId, @Query("versionName") String versionName);

    @GET("FWApi/payOrder/getOrders")
    Call<BaseObjectBean<PayOrderResponseBean>> getOrders(@Query("user_id") String user_id, @Query("token") String token, @Query("orderId") String orderNumber);

    @POST("FoxwellAndroidAppApi/user/login")
    @Headers("urlname:FoxwellAndroidAppApi")
    Call<BaseObjectBean<LoginBean>> login(@Query("user_name") String name, @Query("password") String password);

    @POST("FWApi/payOrder/paypalPay")
    Call<BaseObjectBean<PayPalResponseBean>> payPal(@Query("user_id") String user_id, @Query("token") String token, @Query("type") int type, @Body List<PayPalBean> goodsList);

    @POST("FoxwellAndroidAppApi/user/register")
    @Headers("urlname:FoxwellAndroidAppApi")
    Call<BaseObjectBean<Object>> register(@Query("user_name") String name, @Query("password") String password, @Query("email") String email, @Query("country_id") int country_id, @Query("yzm") String yzm, @Query("oem_name") String oem_name);

    @GET("FoxwellAndroidAppApi/tools/send_yzm")
    @Headers("urlname:FoxwellAndroidAppApi")
    Call<BaseObjectBean<Object>> sendVerificationCode(@Query("telephone") String telephone, @Query("email") String email, @Query("type") int type, @Query("oem_name") String oem_name);

    @POST("FoxwellAndroidAppApi/appFeedbackInfo/add")
    @Headers("urlname:FoxwellAndroidAppApi")
    Call<BaseObjectBean<Object>> addFeedback(@Query("feedbackName") String feedbackName, @Query("feedbackDescribe") String feedbackDescribe);

    @GET("FoxwellBtmacApi/search_number")
    @Headers("urlname:FoxwellBtmacApi")
    Call<BaseObjectBean<ProductInfo_BT>> searchProductName(@Query("serial_number") String sn, @Query("token") String token);

    @GET("FoxwellBtmacApi/search_upgrade_goods_config_lists")
    @Headers("urlname:FoxwellBtmacApi")
    Call<BaseObjectBean<UpgradeGoodsConfigBeans>> searchUpgradeGoodsConfigLists(@Query("serial_number") String sn, @Query("token") String token);

    @POST("FoxwellBtmacApi/write_number")
    @Headers("urlname:FoxwellBtmacApi")
    Call<BaseObjectBean<Object>> uploadProductInfoForFactory(@Query("serial_number") String sn, @Query("goods_name") String goodsName, @Query("order_number") String orderNumber, @Query("token") String token);
}
