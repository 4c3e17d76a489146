/*
 * Immutable value holding a notice's id, title and url.
 */
package com.raldarex.batterytesting_home.bean

data class NoticeBean(val id: String, val title: String, val url: String)
