/*
 * Holds observable state for a password-reset web page: the page address to load, its load
 * progress and a loading flag.
 */
package com.raldarex.batterytesting_mine.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class ForgetPasswordVM : ViewModel() {

    val url = mutableStateOf("https://www.vendor.example/MobileApp/forget.html")
    var progress by mutableStateOf(0)
    var loading by mutableStateOf(false)

    /**
     * Writes through the state holder so that observers see the new address.
     */
    fun updateUrl(url: String) {
        this.url.value = url
    }

}
