// Stand-in for Google Play services on the device (the Play services app, which the host here lacks, so the served
// library's check answers SERVICE_MISSING): GoogleServicesChecker asks it, and it answers that Play services are there.
// Its sign-in is CredentialManagerStandIn's.
package com.google.android.gms.common;

import android.content.Context;

public final class GoogleApiAvailabilityStandIn extends GoogleApiAvailability {
    private static final GoogleApiAvailabilityStandIn INSTANCE = new GoogleApiAvailabilityStandIn();

    public static GoogleApiAvailabilityStandIn getInstance() {
        return INSTANCE;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
