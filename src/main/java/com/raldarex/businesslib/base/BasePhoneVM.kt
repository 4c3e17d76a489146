package com.raldarex.businesslib.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

open class BasePhoneVM : ViewModel() {
    private val _title = MutableSharedFlow<String>()

    fun modifyTitle(title: String) {
        // Emitting runs in viewModelScope; with no collector, the title is dropped.
        viewModelScope.launch {
            _title.emit(title)
        }
    }
}
