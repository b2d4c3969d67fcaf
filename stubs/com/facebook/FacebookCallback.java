// Stand-in for Facebook's login SDK (facebook-common, not in the build): the callback a login reports to.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
