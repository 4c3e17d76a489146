/*
 * Holds one list row: an id, image, title and optional arrow resource.
 */
package com.raldarex.batterytesting_mine.bean

data class ItemBean(
    val id:Int,
    val picResId:Int,
    val title:String,
    val arrowResId:Int? = null
)
