/*
 * Serializable; commodityType defaults to 4 and serialId to 0, while commodityId and serialNumber
 * must be given.
 */
package com.raldarex.businesslib.bean

import java.io.Serializable

data class PayPalBean(
    val commodityType: Int = 4,
    val commodityId: Int?,
    val serialId: Int?=0,
    val serialNumber: String?
) : Serializable
