/*
 * Maps a Status to an exception by delegating entirely to ApiExceptionUtil.fromStatus.
 */
package gms.api;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.internal.ApiExceptionUtil;

/**
 * 状态异常转换器
 */
public class StatusExceptionConverter implements StatusExceptionMapper {

    @Override
    public Exception toException(Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }

}
