package com.raldarex.businesslib.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

open class BasePhoneVM : ViewModel() {
    private val _title = MutableSharedFlow<String>(replay = 1)
    val title = _title.asSharedFlow()

    fun modifyTitle(title: String) {
        // Emitting runs in viewModelScope; the last title waits for a collector that comes later.
        viewModelScope.launch {
            _title.emit(title)
        }
    }
}
