/*
 * Checks response beans for code 1; any other code throws a Throwable with the bean's message, so
 * false is never returned.
 */
package com.raldarex.businesslib.bean

import com.raldarex.businesslib.bean.base.BaseArrayBean
import com.raldarex.businesslib.bean.base.BaseObjectBean

/**
 * 验证数据源响应码是否成功, 失败会直接抛出异常
 */
fun BaseObjectBean<*>.isSuccessful(): Boolean {
    if (1 != code) {
        throw Throwable(message)
    }
    return 1 == code
}
fun BaseArrayBean<*>.isSuccessful(): Boolean {
    if (1 != code) {
        throw Throwable(message)
    }
    return 1 == code
}

/**
 * The same check read as a property.
 */
val BaseObjectBean<*>.isSuccessful: Boolean
    /**
     * JvmName keeps this getter from clashing on the JVM with the isSuccessful() function above.
     */
    @JvmName("isSuccessfulValue") get() = isSuccessful()
