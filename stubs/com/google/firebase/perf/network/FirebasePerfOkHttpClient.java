// Stand-in for firebase-perf's OkHttp wrapper (com.google.firebase.perf.network), which no registry serves
// here: it runs the call with no trace.
package com.google.firebase.perf.network;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
