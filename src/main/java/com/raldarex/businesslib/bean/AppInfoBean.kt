/*
 * Serializable data class of version and download fields; every field has a default, so it can be
 * built with no arguments.
 */
package com.raldarex.businesslib.bean

import java.io.Serializable

data class AppInfoBean(
    val createTime: String? = null,
    val downloadUrl: String? = null,
    val id: Int = 0,
    val sourceType: String? = null,
    val type: Int = 0,
    val upgradeDescribe: String? = null,
    val upgradeSize: Number = 0,
    val version: String? = null,
    val versionId: String? = null,
    val versionName: String? = null
) : Serializable
