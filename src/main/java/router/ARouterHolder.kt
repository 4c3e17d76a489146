/*
 * Wraps ARouter's singleton in one Kotlin object: the four static accessors all return this same
 * object, and build, route, inject and navigation each forward to ARouter.getInstance(), so
 * nothing is stored here.
 */
package router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/** The app's router: ARouter under the names the screens use. */
object ARouterHolder {
    @JvmStatic
    fun getInstance(): ARouterHolder = this

    @JvmStatic
    fun get(): ARouterHolder = this

    @JvmStatic
    fun getRouter(): ARouterHolder = this

    @JvmStatic
    fun router(): ARouterHolder = this

    fun build(path: String): Postcard = ARouter.getInstance().build(path)

    fun route(path: String): Postcard = build(path)

    fun inject(target: Any) = ARouter.getInstance().inject(target)

    fun <T> navigation(service: Class<out T>): T = ARouter.getInstance().navigation(service)
}
