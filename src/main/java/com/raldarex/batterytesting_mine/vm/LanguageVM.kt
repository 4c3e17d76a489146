/*
 * Supplies the language picker. LoadData fills items with a follow-system entry plus one entry per
 * listed language, each tagged with a numeric language id. selectLanguage ignores the language
 * already in use. Otherwise it raises restartRequired and stores the choice in pendingLanguage for
 * a confirmation step handled by the UI. isCurrentLanguage decides what counts as "in use" from
 * the stored LANGUAGE preference and the current locale, so selectLanguage depends on it.
 */
package com.raldarex.batterytesting_mine.vm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import app.drawable.DrawableRes
import app.drawable.StringResources
import com.blankj.utilcode.util.Utils
import com.raldarex.batterytesting_mine.bean.ItemBean
import com.raldarex.businesslib.ui.stringResource
import com.raldarex.common.utils.NetUtils
import prefs.PreferenceStore

/**
 * 语言选择页 ViewModel
 *
 * 负责：
 * - 加载支持的语言列表（含"跟随系统"选项）
 * - 管理语言切换流程（选择 → 弹窗确认）
 * - 判断当前语言选中状态
 */
class LanguageVM : ViewModel() {

    /**
     * Rebuilt by LoadData; each entry carries a language id, not a list position.
     */
    val items = SnapshotStateList<ItemBean>()       // 可选语言列表
    /**
     * Only selectLanguage sets this, and only to true; nothing in this class sets it back to
     * false.
     */
    val restartRequired = mutableStateOf(false)       // 是否显示语言切换确认弹窗
    /**
     * -1 is also the follow-system id, so this value is meaningful only while restartRequired is
     * true.
     */
    var pendingLanguage = -1                          // 待切换的目标语言索引

    /** 加载语言选项列表，每项含图标、名称和语言索引 */
    @Composable
    fun LoadData() {
        // Must run in composition because labels come from stringResource, which reads the current
        // configuration. Clearing first keeps repeated calls, such as on recomposition, from
        // duplicating entries.
        items.clear()
        // Id -1 stands for following the system locale, which matches the preference default read
        // in isCurrentLanguage.
        items.add(
            ItemBean(
                -1, DrawableRes.icon_lan_follow_system,
                stringResource(StringResources.lan_name_follow_system), null
            )
        )
        items.add(
            ItemBean(
                0, DrawableRes.icon_lan_zh,
                stringResource(StringResources.lan_name_Chinese), null
            )
        )
        items.add(
            ItemBean(
                1, DrawableRes.icon_lan_zh_hk,
                stringResource(StringResources.lan_name_Chinese_traditional), null
            )
        )
        items.add(
            ItemBean(
                2, DrawableRes.icon_lan_de,
                stringResource(StringResources.lan_name_German), null
            )
        )
        // Display order differs from id order: English is 4, while 3 (Dutch) appears further down.
        // Match entries by id, never by list index.
        items.add(
            ItemBean(
                4, DrawableRes.icon_lan_en,
                stringResource(StringResources.lan_name_English), null
            )
        )
        items.add(
            ItemBean(
                5, DrawableRes.icon_lan_fr,
                stringResource(StringResources.lan_name_French), null
            )
        )
        items.add(
            ItemBean(
                6, DrawableRes.icon_lan_hu,
                stringResource(StringResources.lan_name_Hungarian), null
            )
        )
        items.add(
            ItemBean(
                7, DrawableRes.icon_lan_it,
                stringResource(StringResources.lan_name_Italian), null
            )
        )
        items.add(
            ItemBean(
                8, DrawableRes.icon_lan_ja,
                stringResource(StringResources.lan_name_Japanese), null
            )
        )
        items.add(
            ItemBean(
                9, DrawableRes.icon_lan_kr,
                stringResource(StringResources.lan_name_Korean), null
            )
        )
        items.add(
            ItemBean(
                10, DrawableRes.icon_lan_pl,
                stringResource(StringResources.lan_name_Polish), null
            )
        )
        items.add(
            ItemBean(
                12, DrawableRes.icon_lan_es,
                stringResource(StringResources.lan_name_Spanish), null
            )
        )
        items.add(
            ItemBean(
                3, DrawableRes.icon_lan_nl,
                stringResource(StringResources.lan_name_Dutch), null
            )
        )
        items.add(
            ItemBean(
                11, DrawableRes.icon_lan_pt,
                stringResource(StringResources.lan_name_Portuguese), null
            )
        )
        items.add(
            ItemBean(
                15, DrawableRes.icon_lan_ru,
                stringResource(StringResources.lan_name_Russian), null
            )
        )
        items.add(
            ItemBean(
                13, DrawableRes.icon_lan_se,
                stringResource(StringResources.lan_name_Swedish), null
            )
        )
        items.add(
            ItemBean(
                14, DrawableRes.icon_lan_th,
                stringResource(StringResources.lan_name_Thai), null
            )
        )
        items.add(
            ItemBean(
                16, DrawableRes.icon_lan_sk,
                stringResource(StringResources.lan_name_Slovak), null
            )
        )
        items.add(
            ItemBean(
                18, DrawableRes.icon_lan_el,
                stringResource(StringResources.lan_name_Greece), null
            )
        )
        items.add(
            ItemBean(
                17, DrawableRes.icon_lan_czech,
                stringResource(StringResources.lan_name_Czech), null
            )
        )
        items.add(
            ItemBean(
                19, DrawableRes.icon_lan_ro,
                stringResource(StringResources.lan_name_Romania), null
            )
        )
        items.add(
            ItemBean(
                20, DrawableRes.icon_lan_tr,
                stringResource(StringResources.lan_name_Turkic), null
            )
        )
        items.add(
            ItemBean(
                21, DrawableRes.icon_lan_in,
                stringResource(StringResources.lan_name_Indonesia), null
            )
        )
        items.add(
            ItemBean(
                22, DrawableRes.icon_lan_slovenian,
                stringResource(StringResources.lan_name_Slovenian), null
            )
        )
        items.add(
            ItemBean(
                23, DrawableRes.icon_lan_croatian,
                stringResource(StringResources.lan_name_Croatian), null
            )
        )
        // The ids jump from 23 to 25; no entry uses 24.
        items.add(
            ItemBean(
                25, DrawableRes.icon_lan_ukraine,
                stringResource(StringResources.lan_name_Ukraine), null
            )
        )
        items.add(
            ItemBean(
                26, DrawableRes.icon_lan_vietnamese_language,
                stringResource(StringResources.lan_name_Vietnamese_language), null
            )
        )
    }

    /** 选择语言：已是当前语言则忽略，否则弹出确认弹窗 */
    fun selectLanguage(language: Int) {
        // Choosing the language already in effect opens no dialog and leaves pendingLanguage
        // untouched.
        if(isCurrentLanguage(language)){
            return
        }
        restartRequired.value = true
        pendingLanguage = language
    }

    /** 判断是否为当前语言 */
    fun isCurrentLanguage(language: Int): Boolean {
        // A missing preference and a stored -1 both read as -1 and are treated alike.
        val index = PreferenceStore.instance().getInt("LANGUAGE", -1)
        // In follow-system mode only the -1 entry counts as current, even if the device locale
        // matches a listed language.
        if(index == -1){
            return language == -1
        }
        // The stored index itself is not compared. Instead, the app's current locale is mapped
        // back through NetUtils.languageIndex. Example: if that locale maps to 9, only the entry
        // with id 9 is current.
        val currentLocale = NetUtils.currentLocale(Utils.getApp())
        return NetUtils.languageIndex(currentLocale) == language
    }
}
