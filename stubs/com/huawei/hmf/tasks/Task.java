// Stand-in for HMS's Task: a finished answer of a stand-in service, whose listeners are called on
// the main thread, as the real services do.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.common.ApiException;

public class Task<T> {
    private final T result;
    private final Exception exception;
    private final Handler main = new Handler(Looper.getMainLooper());

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** A successful answer, or, when statusCode isn't 0, a failure with that status code. */
    public static <T> Task<T> answer(T result, int statusCode) {
        return statusCode == 0 ? new Task<>(result, null) : new Task<>(null, new ApiException(statusCode));
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (exception == null) {
            main.post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            main.post(() -> listener.onFailure(exception));
        }
        return this;
    }
}
