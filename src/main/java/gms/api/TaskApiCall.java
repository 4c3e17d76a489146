/*
 * Base for API calls whose outcome is delivered through a TaskCompleter. Subclasses implement
 * runTask, and execute runs it, turning each failure into an exception set on the completer.
 * Remote errors become a Status wrapped in ApiException, while runtime errors are set unchanged.
 */
package gms.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import tasks.TaskCompleter;

/**
 * 任务api调用
 *
 */
public abstract class TaskApiCall extends BaseApiCall {

    public final TaskCompleter completer;

    public TaskApiCall(int featureId, TaskCompleter completer) {
        super(featureId);
        this.completer = completer;
    }

    public abstract void runTask(ApiManager.ApiCallRequest request) throws RemoteException;

    @Override
    public final void execute(ApiManager.ApiCallRequest request) throws DeadObjectException {
        try {
            runTask(request);
        } catch (DeadObjectException e) {
            failWithStatus(ApiFailures.toStatus(e));
            // A dead remote object is also rethrown to the caller, after the completer has already
            // been failed.
            throw e;
        } catch (RemoteException e) {
            failWithStatus(ApiFailures.toStatus(e));
        } catch (RuntimeException e) {
            failWithException(e);
        }
    }

    @Override
    public void failWithStatus(Status status) {
        completer.setException(new ApiException(status));
    }

    @Override
    public void failWithException(RuntimeException e) {
        completer.setException(e);
    }
}
