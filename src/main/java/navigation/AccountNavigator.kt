/*
 * Routes through the app's ARouter holder to the log-in path, passing IS_GET_USER_INFO as false in
 * the extras.
 */
package navigation

import router.ARouterHolder

/** Where the app goes after an account change that another sender reported. */
object AccountNavigator {
    /** Logged out elsewhere: the log-in screen opens, as after an expired token. */
    @JvmStatic
    fun onLoggedOut() {
        ARouterHolder.getInstance().build("/login/LoginActivity").withBoolean("IS_GET_USER_INFO", false).navigation()
    }
}
