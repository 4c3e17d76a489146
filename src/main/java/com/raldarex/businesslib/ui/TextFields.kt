/*
 * Provides Compose text inputs that draw their own shaped background, optional leading icon and
 * label around a BasicTextField, plus a one-cell-per-character code entry and a masked password
 * field. InputText, InputTextCount and LargeInputText display text from a caller-owned
 * MutableState but report edits only through onValueChange, so the caller's callback must store
 * each new value back into that state for typing to appear. The clear button in InputText is the
 * only place here that writes the text itself. OTPInput and PasswordInputText take a plain String
 * instead and depend entirely on the caller to feed back each change, which the private previews
 * at the end show.
 */
package com.raldarex.businesslib.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.raldarex.businesslib.DrawableIds
import com.raldarex.businesslib.R
import com.raldarex.businesslib.ui.theme.DefaultInputShape
import com.raldarex.businesslib.ui.theme.FoxThemeColors as FoxTheme

/**
 * 输入框
 * @param text 输入框的文本(输入的文本会跟随改变)
 * @param onValueChange 输入文本修改的回调
 * @param hint 当输入框为空时显示的提示文字
 * @param background 输入框背景色
 * @param shape 输入框背景的形状
 * @param keyboardType 输入框键盘的类型
 * @param maxLines 输入框最大行数
 * @param modifier Modifier
 */
@Composable
fun InputText(
    text: MutableState<String>,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: String? = null,
    label: String? = null,
    @DrawableRes startIcon: Int? = null,
    background: Color = FoxTheme.colors().inputBackground(),
    shape: Shape = DefaultInputShape,
    keyboardType: KeyboardType = KeyboardType.Text,
    maxLines: Int = Int.MAX_VALUE,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // Background is applied before padding, so the 8dp horizontal padding sits inside the shaped
    // background and the icon, label, field and clear icon all lie within it.
    Row(
        modifier = modifier
            .background(background, shape)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null startIcon or label adds nothing, not even its 8dp end gap, so the field then
        // starts right at the row's left padding.
        if (startIcon != null) {
            Image(
                painter = painterResource(id = startIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(14.dp)
            )
        }
        if (label != null) {
            Text(
                text = label,
                modifier = Modifier.padding(end = 8.dp),
                color = FoxTheme.colors().textSecondary()
            )
        }
        // The field shows text.value but hands edits straight to onValueChange; if the callback
        // does not assign text.value, the shown text stays unchanged. singleLine is derived from
        // maxLines, e.g. maxLines = 1 gives a one-line field while the default Int.MAX_VALUE lets
        // it grow. weight(1f) gives the field whatever width the icon, label and clear icon leave,
        // and the decoration draws the hint only while text.value is empty, followed by the inner
        // field.
        BasicTextField(text.value,
            onValueChange,
            modifier = Modifier.weight(1.0f),
            textStyle = TextStyle(color = FoxTheme.colors().textPrimary(), fontSize = 12.sp),
            // 配置输入类型
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType
            ),
            singleLine = maxLines == 1,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            decorationBox = {
                if (text.value.isEmpty()) Text(
                    text = hint ?: "",
                    color = FoxTheme.colors().textSecondary(),
                    textAlign = TextAlign.Justify
                )
                it()
            })

        // The clear icon exists only while the text is non-empty; it scales in over 220ms after a
        // 90ms delay and scales out over 220ms with no delay.
        AnimatedVisibility(visible = text.value.isNotEmpty(),
            enter = scaleIn(animationSpec = tween(durationMillis = 220, delayMillis = 90)),
            exit = scaleOut(animationSpec = tween(durationMillis = 220))
        ) {
            Icon(
                Icons.Filled.Clear, contentDescription = null, modifier = Modifier
                    .padding(start = 5.dp)
                    .size(16.dp)
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = rememberRipple()
                    ) {
                        // The state is cleared before the callback runs, so the field is already
                        // empty even if the callback ignores the call, and the callback is still
                        // told so the caller can react to the clear.
                        text.value = ""
                        onValueChange("")
                    }
            )
        }
    }
}

/**
 * 带字数统计的输入框
 * @param text 输入框的文本(输入的文本会跟随改变)
 * @param onValueChange 输入文本修改的回调
 * @param hint 当输入框为空时显示的提示文字
 * @param maxLines 输入框最大行数
 * @param maxSize 字数统计中显示的最大字数
 * @param background 输入框背景色
 * @param shape 输入框背景的形状
 * @param keyboardType 输入框键盘的类型
 * @param modifier Modifier
 */
@Composable
fun InputTextCount(
    text: MutableState<String>,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: String? = null,
    maxLines: Int = Int.MAX_VALUE,
    maxSize: Int = 500,
    background: Color = FoxTheme.colors().inputBackground(),
    shape: Shape = DefaultInputShape,
    keyboardType: KeyboardType = KeyboardType.Text
) {
    // Same outer background and shape handling as InputText, but with 10dp padding on all sides
    // and the counter stacked under the field.
    Column(
        modifier = modifier
            .background(background, shape)
            .padding(10.dp)
    ) {
        // weight(1f) together with fillMaxSize makes the field take all the Column's height left
        // after the counter, so with a fixed height such as the preview's 150dp the counter stays
        // pinned at the bottom. There is no singleLine switch here; maxLines alone limits growth.
        BasicTextField(text.value,
            onValueChange,
            modifier = Modifier
                .weight(1.0f)
                .fillMaxSize(),
            textStyle = TextStyle(color = FoxTheme.colors().textPrimary(), fontSize = 12.sp),
            // 配置输入类型
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType
            ),
            maxLines = maxLines,
            decorationBox = {
                if (text.value.isEmpty()) Text(
                    text = hint ?: "",
                    color = FoxTheme.colors().textSecondary(),
                    textAlign = TextAlign.Justify
                )
                it()
            })
        // Shows text.value.length over maxSize, e.g. twelve typed characters with the default give
        // "12/500". maxSize is only displayed; nothing in this function stops input beyond it, so
        // the count can read above the maximum.
        Text(
            text = "${text.value.length}/$maxSize",
            modifier = Modifier.align(Alignment.End),
            color = FoxTheme.colors().textSecondary()
        )
    }
}

/**
 * 大文本输入框，文本都会靠上对齐
 * @param text 输入框的文本(输入的文本会跟随改变)
 * @param onValueChange 输入文本修改的回调
 * @param hint 当输入框为空时显示的提示文字
 * @param background 输入框背景色
 * @param shape 输入框背景的形状
 * @param keyboardType 输入框键盘的类型
 * @param maxLines 输入框最大行数
 * @param verticalAlignment 图标和文字布局的垂直方向排序
 * @param modifier Modifier
 */
@Composable
fun LargeInputText(
    text: MutableState<String>,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: String? = null,
    label: String? = null,
    @DrawableRes startIcon: Int? = null,
    background: Color = FoxTheme.colors().inputBackground(),
    shape: Shape = DefaultInputShape,
    keyboardType: KeyboardType = KeyboardType.Text,
    maxLines: Int = Int.MAX_VALUE,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
) {
    // verticalAlignment only decides where the text field sits, because the icon and label
    // override it with CenterVertically; with Alignment.Top the text starts at the top while icon
    // and label stay centred.
    Row(
        modifier = modifier
            .background(background, shape)
            .padding(horizontal = 8.dp),
        verticalAlignment = verticalAlignment
    ) {
        if (startIcon != null) {
            Image(
                painter = painterResource(id = startIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(14.dp)
                    .align(Alignment.CenterVertically)
            )
        }
        if (label != null) {
            Text(
                text = label,
                modifier = Modifier
                    .padding(top = 10.dp, end = 8.dp, bottom = 10.dp)
                    .align(Alignment.CenterVertically),
                color = FoxTheme.colors().textSecondary()
            )
        }
        // fillMaxHeight with 10dp vertical padding lets the field span the row's full height, so a
        // tall modifier gives a large typing area; like the other fields it shows the hint only
        // while text.value is empty.
        BasicTextField(text.value,
            onValueChange,
            modifier = Modifier
                .weight(1.0f)
                .padding(vertical = 10.dp)
                .fillMaxHeight(),
            textStyle = TextStyle(color = FoxTheme.colors().textPrimary(), fontSize = 12.sp),
            // 配置输入类型
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType
            ),
            maxLines = maxLines,
            decorationBox = {
                if (text.value.isEmpty()) Text(
                    text = hint ?: "",
                    color = FoxTheme.colors().textSecondary(),
                    textAlign = TextAlign.Justify
                )
                it()
            })
    }
}


/**
 * Default number of cells and the maximum length OTPInput accepts when otpCount is not given.
 */
private const val OTP_MAX_LENGTH = 6

@Composable
fun OTPInput(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (value: String, otpInputFilled: Boolean) -> Unit,
    otpCount: Int = OTP_MAX_LENGTH,
) {
    // Keyed on Unit, this check runs once when OTPInput first enters composition, so only the
    // initial value is compared with otpCount; longer values passed in later are not rechecked
    // here.
    LaunchedEffect(Unit) {
        if (value.length > otpCount) {
            throw IllegalArgumentException(
                "Otp text value must not have " +
                        "more than otpCount: $otpCount characters"
            )
        }
    }
    // Rebuilt on every recomposition with the cursor after the last character, so any caret move
    // or selection the user makes is replaced by a caret at the end.
    val textFieldValue = TextFieldValue(text = value, selection = TextRange(value.length))
    BasicTextField(value = textFieldValue,
        onValueChange = {
            if (it.text.length <= otpCount) {
                // Edits that would exceed otpCount are dropped whole, so this field never reports
                // a value longer than otpCount; e.g. with 6 cells and "12345", typing 6 reports
                // ("123456", true), a seventh digit is ignored, and pasting 8 digits at once
                // changes nothing. Only length is checked; characters pass through as typed.
                onValueChange(it.text, it.text.length == otpCount)
            }
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        modifier = modifier,
        // 不显示原始输入框，只按位绘制每个字符和下划线
        decorationBox = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally)
            ) {
                // Cells are drawn from value, not from the field's internal state, so what shows
                // is exactly what the caller fed back.
                repeat(otpCount) { index ->
                    val char = when {
                        index >= value.length -> ""
                        else -> value[index].toString()
                    }
                    // The underline uses textSecondary for every filled cell plus the next empty
                    // one, and the divider colour beyond; e.g. with "12" and 6 cells, cells 0 to 2
                    // are highlighted and 3 to 5 are not, and once all six are filled every cell
                    // is highlighted.
                    val isFocused = index <= value.length
                    Column(
                        modifier = Modifier.width(40.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = char,
                            textAlign = TextAlign.Center
                        )
                        Divider(
                            thickness = 1.dp,
                            color = if (isFocused) FoxTheme.colors().textSecondary() else FoxTheme.colors().divider()
                        )
                    }
                }
            }
        })
}

/**
 * Password field whose text is a plain String owned by the caller, with the same background, icon
 * and hint handling as InputText but a remembered visibility flag and show/hide toggles.
 */
@Composable
fun PasswordInputText(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: String? = null,
    label: String? = null,
    @DrawableRes startIcon: Int? = null,
    background: Color = FoxTheme.colors().passwordBackground(),
    shape: Shape = DefaultInputShape,
) {
    // Starts false, so the text is masked by PasswordVisualTransformation until toggled; both the
    // icon and the text button below flip this one flag, and it keeps its value if the text is
    // cleared and typed again.
    var passwordVisible by remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .background(background, shape)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (startIcon != null) {
            Image(
                painter = painterResource(id = startIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(14.dp)
            )
        }
        // Unlike InputText, the label has no end padding, so it sits directly against the field.
        if (label != null) {
            Text(
                text = label,
                color = FoxTheme.colors().textSecondary()
            )
        }
        // Always single line; the mask is applied only while passwordVisible is false, and the
        // hint is drawn only while text is empty.
        BasicTextField(text,
            onValueChange,
            modifier = Modifier.weight(1.0f),
            textStyle = TextStyle(color = FoxTheme.colors().textPrimary(), fontSize = 12.sp),
            // 配置输入类型
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password
            ),
            singleLine = true,
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            decorationBox = {
                if (text.isEmpty()) Text(
                    text = hint ?: "",
                    color = FoxTheme.colors().textSecondary(),
                    textAlign = TextAlign.Justify
                )
                it()
            })
        // Both toggles appear only for non-empty text. AnimatedContent swaps the eye icon whenever
        // passwordVisible changes, fading the new icon in over 280ms while the old fades out over
        // 220ms; clip = false keeps the icons from being cut during any size change.
        if (text.isNotEmpty()) AnimatedContent(targetState = passwordVisible,
            transitionSpec = {
                ContentTransform(
                    targetContentEnter = fadeIn(animationSpec = tween(280)),
                    initialContentExit = fadeOut(animationSpec = tween(220)),
                    sizeTransform = SizeTransform(clip = false)
                )
            },
            label = "",
            content = { visible ->
                Icon(
                    painter = painterResource(
                        id = if (visible) DrawableIds.ic_password_show else DrawableIds.ic_password_hide
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .size(16.dp)
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = rememberRipple()
                        ) {
                            // Uses the state this icon instance was drawn for, so clicking the
                            // shown-state icon sets the flag to hidden and the reverse.
                            passwordVisible = !visible
                        })
            })
        // Text toggle beside the icon: it reads the hide string while the password is visible and
        // the show string while masked, and flips the same flag as the icon.
        if (text.isNotEmpty()) Text(
            text = stringResource(if (passwordVisible) R.string.password_toggle_hide else R.string.password_toggle_show),
            modifier = Modifier
                .padding(start = 5.dp)
                .clickable { passwordVisible = !passwordVisible },
            color = FoxTheme.colors().textSecondary(),
            fontSize = 12.sp
        )
    }
}

/**
 * Preview of LargeInputText starting with a value, so the hint is hidden and the top-aligned field
 * can be checked against the centred icon and label.
 */
@Preview
@Composable
private fun PreviewInput() {
    val textState = remember { mutableStateOf("124124124") }
    LargeInputText(text = textState,
        onValueChange = { it -> textState.value = it },
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(150.dp),
        hint = "请描述您遇到的问题（不少于10个字）",
        startIcon = DrawableIds.ic_password_show,
        label = "品牌",
        verticalAlignment = Alignment.Top)
}

/**
 * Starts empty, so the hint and a 0/500 counter are shown inside a 150dp-tall box.
 */
@Preview
@Composable
private fun PreviewInputTextCount() {
    val text = remember { mutableStateOf("") }
    InputTextCount(text = text,
        onValueChange = { it -> text.value = it },
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(150.dp),
        hint = "请描述您遇到的问题（不少于10个字）",
    )
}

/**
 * Ignores the filled flag and only stores the text, which is enough for the cells to update as
 * digits are typed.
 */
@Preview
@Composable
private fun PreviewOTPInput() {
    val otpValue = remember { mutableStateOf("") }
    OTPInput(value = otpValue.value, modifier = Modifier.fillMaxWidth(), onValueChange = { it, _ ->
        otpValue.value = it
    })
}

/**
 * Passes text.value in and writes each edit back, the wiring PasswordInputText needs because it
 * holds no text state of its own.
 */
@Preview
@Composable
private fun PreviewPassword() {
    val text = remember { mutableStateOf("") }
    PasswordInputText(text = text.value,
        onValueChange = { it -> text.value = it },
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(50.dp),
        hint = "请输入密码",
        startIcon = DrawableIds.ic_password_show,
    )
}
