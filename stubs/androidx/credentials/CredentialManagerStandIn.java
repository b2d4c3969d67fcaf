// Stand-in for Credential Manager's Google sign-in (on a device, the system's credential service with Play services'
// provider; the host here has neither, and Robolectric's credential service never answers): GoogleCredentialLogin
// creates it. A sign-in finds no Google account (NoCredentialException) unless a test's own call handed it one
// (signInNext); then it answers that account's Google ID token, a JWT (not signed) with the account as "sub", its
// e-mail and the request's nonce. It reports no credential provider (GetCredentialProviderConfigurationException,
// which sends the app to Play services' GoogleSignIn) only when a test's own call says so (noProviderNext).
package androidx.credentials;

import android.app.PendingIntent;
import android.content.Context;
import android.os.CancellationSignal;
import android.util.Base64;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException;
import androidx.credentials.exceptions.NoCredentialException;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import org.json.JSONException;
import org.json.JSONObject;

public final class CredentialManagerStandIn implements CredentialManager {
    private static String nextAccount;
    private static String nextEmail;
    private static boolean noProvider;

    public static CredentialManagerStandIn create(Context context) {
        return new CredentialManagerStandIn();
    }

    /** Test control: the next Google sign-in picks this account (its Google id) with this e-mail. */
    public static synchronized void signInNext(String accountId, String email) {
        nextAccount = accountId;
        nextEmail = email;
    }

    /** Test control: the next Google sign-in finds no credential provider on the device. */
    public static synchronized void noProviderNext() {
        noProvider = true;
    }

    private static synchronized boolean takeNoProvider() {
        boolean none = noProvider;
        noProvider = false;
        return none;
    }

    private static synchronized String[] takeAccount() {
        String[] account = nextAccount == null ? null : new String[] {nextAccount, nextEmail};
        nextAccount = null;
        nextEmail = null;
        return account;
    }

    @Override
    public void getCredentialAsync(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        if (takeNoProvider()) {
            executor.execute(() -> callback.onError(
                    new GetCredentialProviderConfigurationException("No credential provider on this device")));
            return;
        }
        String[] account = takeAccount();
        if (account == null) {
            executor.execute(() -> callback.onError(new NoCredentialException("No Google account on this device")));
            return;
        }
        String nonce = null;
        for (CredentialOption option : request.getCredentialOptions()) {
            if (option instanceof GetSignInWithGoogleOption) {
                nonce = ((GetSignInWithGoogleOption) option).getNonce();
            }
        }
        try {
            JSONObject claims = new JSONObject().put("sub", account[0]).put("email", account[1]).put("nonce", nonce);
            String idToken = part("{\"alg\":\"none\"}") + "." + part(claims.toString()) + ".stand-in";
            GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                    .setId(account[1]).setIdToken(idToken).build();
            executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @Override
    public void clearCredentialStateAsync(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }

    // Not called by the app.

    @Override
    public void getCredentialAsync(Context context, PrepareGetCredentialResponse.PendingGetCredentialHandle handle,
            CancellationSignal cancellationSignal, Executor executor,
            CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void prepareGetCredentialAsync(GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<PrepareGetCredentialResponse, GetCredentialException> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void createCredentialAsync(Context context, CreateCredentialRequest request,
            CancellationSignal cancellationSignal, Executor executor,
            CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public PendingIntent createSettingsPendingIntent() {
        throw new UnsupportedOperationException();
    }
}
