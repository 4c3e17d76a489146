/*
 * Dialog components built on Jetpack Compose, where ComposeDialog is the shared frame and
 * LoadingDialog and MessageDialog only supply the content slot it shows. The dialog is visible
 * while the caller's MutableState<Boolean> is true, and the default callbacks set it to false to
 * close it. The frame stacks a title, a dashed divider, a scrollable content area and an optional
 * row of buttons built by DialogBottomArea from DialogButton. Two hook images are laid over the
 * card's top edge.
 */
package com.raldarex.businesslib.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.blankj.utilcode.util.Utils
import com.raldarex.businesslib.DrawableIds
import com.raldarex.businesslib.StringResources
import com.raldarex.businesslib.ui.theme.FoxThemeColors as AppTheme
import com.raldarex.businesslib.ui.theme.onPrimary
import com.raldarex.businesslib.ui.theme.primary
import com.raldarex.businesslib.ui.theme.ButtonShape

/**
 * 弹窗
 */
@Composable
fun ComposeDialog(
    show: MutableState<Boolean>,
    content: @Composable () -> Unit,
    title: String = stringResource(StringResources.vci_upgrade_title),
    cancel: String? = stringResource(StringResources.cancel),
    confirm: String = stringResource(StringResources.ok),
    onDismissRequest: () -> Unit = { show.value = false },
    onCancelCallback: () -> Unit = { show.value = false },
    onConfirmCallback: () -> Unit = { show.value = false }
) {
    // Nothing is composed while show.value is false. The default callbacks write false to this
    // same state, so the next recomposition removes the whole Dialog.
    if (show.value) {
        Dialog(onDismissRequest = onDismissRequest) {
            // The Box stacks its children, and the hook Row comes after the card Column, so it
            // draws on top. The Column's 5dp top padding lowers the card so the 25dp-tall hooks
            // hang over its top edge.
            Box {
                Column(
                    Modifier
                        .padding(top = 5.dp)
                        .background(Color.White, RoundedCornerShape(6.dp))
                        .padding(10.dp, 0.dp, 10.dp, 8.dp)
                ) {
                    // 标题
                    Box(
                        Modifier
                            .padding(top = 15.dp)
                            .heightIn(min = 40.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // A long title wraps onto more lines.
                        Text(
                            text = title,
                            modifier = Modifier.fillMaxWidth(),
                            color = AppTheme.colors.title,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Clip,
                        )
                    }
                    // 标题下方的虚线
                    val distanceStart = with(LocalDensity.current) { 20.dp.toPx() }
                    // The divider is drawn across the middle of an 8dp canvas and is inset by
                    // distanceStart on both sides. For example, at density 2 a 300px-wide canvas
                    // gives a 40px inset and a line from x=40 to x=260. The dash pattern is 8px
                    // drawn, then 16px skipped.
                    Canvas(
                        Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                    ) {
                        drawLine(
                            color = Color(0xFF333333),
                            start = Offset(distanceStart, size.height / 2),
                            end = Offset(size.width - distanceStart, size.height / 2),
                            strokeWidth = 1f,
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 16f))
                        )
                    }
                    // 可滚动的内容区域
                    Column(
                        Modifier
                            .heightIn(80.dp, 350.dp)
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 10.dp)
                            .fillMaxWidth()
                            .padding(bottom = 10.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The content area is between 80dp and 350dp tall, and taller content
                        // scrolls. Arrangement.Center centres short content within the 80dp minimum.
                        content()
                    }
                    // 若取消键或确认键文字不为空
                    if (!cancel.isNullOrEmpty() || confirm.isNotEmpty()) {
                        // The button row is left out only when the cancel label is null or empty
                        // and confirm is also empty. LoadingDialog's defaults (cancel null,
                        // confirm "") fall into that case.
                        DialogBottomArea(
                            cancel = cancel,
                            onCancelCallback = onCancelCallback,
                            confirm = confirm,
                            onConfirmCallback = onConfirmCallback
                        )
                    }
                }
                // 顶部两侧的挂钩图标
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 45.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Both hooks use the same drawable and size. SpaceBetween pushes them to the
                    // two ends of the Row, 45dp in from each side.
                    Image(
                        painter = painterResource(DrawableIds.ic_dialog_hook),
                        contentDescription = null,
                        modifier = Modifier
                            .size(15.dp, 25.dp),
                    )
                    Image(
                        painter = painterResource(DrawableIds.ic_dialog_hook),
                        contentDescription = null,
                        modifier = Modifier
                            .size(15.dp, 25.dp),
                    )
                }
            }
        }
    }
}

/**
 * Builds a 40dp-high row in which the confirm button is always drawn and the cancel button only
 * when its label is non-empty. Both buttons use weight 1f, so two buttons split the width equally
 * and a lone confirm button takes the full width. When ComposeDialog shows this row only because
 * cancel is set, the confirm button is still drawn, with empty text.
 */
@Composable
private fun DialogBottomArea(
    cancel: String?,
    onCancelCallback: () -> Unit,
    confirm: String,
    onConfirmCallback: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp, bottom = 10.dp)
            .height(40.dp)
    ) {
        if (!cancel.isNullOrEmpty()) {
            DialogButton(
                cancel, onCancelCallback, Modifier
                    .height(40.dp)
                    .weight(1f)
                    .background(
                        Color(0xFFF5F2F2),
                        RoundedCornerShape(20.dp)
                    ),
                color = AppTheme.colors.textSecondary
            )
            // The gap is placed inside the cancel branch, so a lone confirm button gets no leading
            // space.
            Spacer(modifier = Modifier.width(15.dp))
        }
        DialogButton(
            confirm,
            onConfirmCallback,
            modifier = Modifier
                .height(40.dp)
                .weight(1f)
                .background(AppTheme.colors.primary, RoundedCornerShape(20.dp)),
            color = AppTheme.colors.onPrimary
        )
    }
}

/**
 * The caller's modifier, which the bottom area uses to paint a 20dp-rounded background, is applied
 * before clip(ButtonShape). So the clip affects only what follows: the click handling and the
 * label, not that background. Labels wrap to at most two lines, and any text past that is clipped
 * rather than ellipsized.
 */
@Composable
fun DialogButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
    Box(
        modifier = modifier
            .clip(ButtonShape)
            .clickableSingle(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // fillMaxWidth together with TextAlign.Center keeps each wrapped line centred within the
        // button.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = color,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip,
            maxLines = 2
        )
    }
}

/**
 * 等待弹窗
 */
@Composable
fun LoadingDialog(
    show: MutableState<Boolean>,
    message: String,
    title: String = stringResource(StringResources.vci_upgrade_title),
    cancel: String? = null,
    confirm: String = "",
    onDismissRequest: () -> Unit = { show.value = false },
    onCancelCallback: () -> Unit = { show.value = false },
    onConfirmCallback: () -> Unit = { show.value = false },
) {
    // The spinner angle comes from an infinite transition that is created whether or not the
    // dialog is showing.
    val infiniteTransition = rememberInfiniteTransition(label = "infinite transition")
    // Each cycle runs linearly from 0 to 360 degrees in 800ms and then restarts, which is the
    // default repeat mode. For example, 400ms into a cycle the angle is 180. Because 360 and 0
    // look the same, the restart does not show.
    val rotationState = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(800, easing = LinearEasing)
        ),
        label = "Rotate transition"
    )
    // rotationState.value is read while this content lambda composes, so the spinner Row is
    // rebuilt with each new angle. Under the default labels no buttons appear, and the dialog
    // closes only through onDismissRequest or when the caller sets show to false.
    ComposeDialog(show, {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(DrawableIds.ic_loading),
                contentDescription = null,
                Modifier
                    .size(40.dp)
                    .graphicsLayer(rotationZ = rotationState.value)
            )
            Text(
                text = message,
                modifier = Modifier
                    .padding(start = 15.dp)
                    .fillMaxWidth(),
                color = AppTheme.colors.title,
                fontSize = 12.sp,
                textAlign = TextAlign.Start,
            )
        }
    }, title, cancel, confirm, onDismissRequest, onCancelCallback, onConfirmCallback)
}

/**
 * 显示信息弹窗
 */
@Composable
fun MessageDialog(
    show: MutableState<Boolean>,
    message: String,
    title: String = stringResource(StringResources.vci_upgrade_title),
    cancel: String? = stringResource(StringResources.cancel),
    confirm: String = stringResource(StringResources.ok),
    onDismissRequest: () -> Unit = { show.value = false },
    onCancelCallback: () -> Unit = { show.value = false },
    onConfirmCallback: () -> Unit = { show.value = false }
) {
    // This uses the same default labels as ComposeDialog, so by default both cancel and OK buttons
    // are shown beneath the centred message.
    ComposeDialog(show, {
        Text(
            text = message,
            modifier = Modifier
                .fillMaxWidth(),
            color = AppTheme.colors.title,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }, title, cancel, confirm, onDismissRequest, onCancelCallback, onConfirmCallback)
}

/**
 * Starting the state as true makes the preview render the dialog open. The message string is read
 * through Utils.getApp(), which depends on that library's application instance being available in
 * the preview environment.
 */
@Preview
@Composable
private fun PreviewDialog() {
    val show = remember { mutableStateOf(true) }
    val message = Utils.getApp().getString(StringResources.restart_app_message)
    LoadingDialog(show, message)
}

/**
 * Previews MessageDialog with its default title and both default buttons, using the same open
 * state and message source as the loading preview.
 */
@Preview
@Composable
private fun PreviewMessageDialog() {
    val show = remember { mutableStateOf(true) }
    val message = Utils.getApp().getString(StringResources.restart_app_message)
    MessageDialog(show, message)
}
