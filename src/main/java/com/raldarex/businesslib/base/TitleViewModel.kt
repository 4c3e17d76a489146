/*
 * Keeps the latest title in a StateFlow that starts empty, plus a Compose visibility flag that
 * starts true; setTitle replaces the value at once.
 */
package com.raldarex.businesslib.base

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TitleViewModel : ViewModel() {
    private val _title = MutableStateFlow("")
    val title = _title.asStateFlow()
    val titleVisible = mutableStateOf(true)
    fun setTitle(newTitle: String) {
        _title.value = newTitle
    }
}
