/*
 * Mutable Serializable holder whose fields are all nullable and start as null, so partly filled
 * data fits.
 */
package com.raldarex.businesslib.bean

import java.io.Serializable

data class PayOrderItemVo(
    var commodityName: String? = null,
    var discount: String? = null,
    var price: String? = null,
    var quantity: Int? = null,
    var serialId: Int? = null,
    var serialNumber: String? = null
) : Serializable
