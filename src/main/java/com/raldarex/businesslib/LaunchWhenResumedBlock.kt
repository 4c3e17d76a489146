package com.raldarex.businesslib

import kotlinx.coroutines.CoroutineScope

// block vide lancé par launchWhenResumed
private val launchWhenResumedBlock: suspend CoroutineScope.() -> Unit = {}
