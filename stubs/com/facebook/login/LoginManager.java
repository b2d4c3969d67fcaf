// Stand-in for Facebook's login SDK (com.facebook.login, not in the build). Facebook sign-in is a service that
// can't be reached here: a login answers the registered callback with an error, unless a test's own call handed it an
// account (signInNext): then that login succeeds with that account's access token.
package com.facebook.login;

import androidx.activity.result.ActivityResultRegistryOwner;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import java.util.Collection;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;
    private AccessToken nextToken;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Test control: the next login signs in as this Facebook user with this access token. */
    public static synchronized void signInNext(String userId, String accessToken) {
        INSTANCE.nextToken = new AccessToken(accessToken, "stand-in", userId, null, null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        callback = null;
    }

    public void logIn(ActivityResultRegistryOwner owner, CallbackManager callbackManager,
            Collection<String> permissions) {
        AccessToken token;
        synchronized (LoginManager.class) {
            token = nextToken;
            nextToken = null;
        }
        if (callback != null && token != null) {
            callback.onSuccess(new LoginResult(token));
        } else if (callback != null) {
            callback.onError(new FacebookException("Facebook login is not available"));
        }
    }

    public void logOut() {
    }
}
