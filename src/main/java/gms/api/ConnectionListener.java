/*
 * Callbacks for a connection, reporting either an authorized account accessor with its scopes or a
 * failure result.
 */
package gms.api;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

/**
 * 连接监听器
 *
 */
public interface ConnectionListener {
    void onAuthorized(com.google.android.gms.common.internal.IAccountAccessor response, Set scopes);

    void onConnectionFailed(ConnectionResult result);
}
