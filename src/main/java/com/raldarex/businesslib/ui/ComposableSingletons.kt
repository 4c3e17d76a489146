package com.raldarex.businesslib.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Small dot badge shown next to an item
val RedDotBadge: @Composable () -> Unit = {
    Badge(
        modifier = Modifier
            .padding(end = 5.dp)
            .size(6.dp),
        containerColor = Color.Red
    )
}
