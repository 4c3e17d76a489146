/*
 * Mutable Serializable holder with a nullable item list; status defaults to 0 and the rest to
 * null.
 */
package com.raldarex.businesslib.bean

import java.io.Serializable

data class PayOrderResponseBean(
    var amount: String? = null,
    var discountAmount: String? = null,
    var id: String? = null,
    var payOrderItemVos: List<PayOrderItemVo>? = null,
    var status: Int? = 0
) : Serializable
