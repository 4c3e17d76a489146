/*
 * Reads the tabPos int extra into MainActivity.tabPos, and the cast throws ClassCastException for
 * any other target.
 */
package com.raldarex.batterytesting.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * ARouter finds this class by the target's class name plus the $$ARouter$$Autowired suffix, so
 * renaming either breaks injection.
 */
class `MainActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // A missing extra keeps the tab the screen already holds.
        val substitute = target as MainActivity
        substitute.tabPos = substitute.intent.getIntExtra("tabPos", substitute.tabPos)
    }
}
