package io.piano.android.id;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import io.piano.android.id.models.PianoIdAuthFailureResult;
import io.piano.android.id.models.PianoIdAuthResult;
import io.piano.android.id.models.PianoIdAuthSuccessResult;
import io.piano.android.id.models.PianoIdToken;

/**
 * Stand-in for the Piano ID sign-in contract (not the real SDK): launches the stand-in sign-in
 * form (StandInSignInActivity) and turns its result into a success with the issued tokens, or a
 * failure when the form was cancelled.
 */
public final class PianoIdAuthResultContract extends ActivityResultContract<PianoIdClient.SignInContext, PianoIdAuthResult> {

    @Override
    public Intent createIntent(Context context, PianoIdClient.SignInContext input) {
        return new Intent(context, StandInSignInActivity.class)
                .putExtra(StandInSignInActivity.EXTRA_ENDPOINT, input.client.endpoint)
                .putExtra(StandInSignInActivity.EXTRA_AID, input.client.aid);
    }

    @Override
    public PianoIdAuthResult parseResult(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            PianoIdToken token = new PianoIdToken(
                    intent.getStringExtra(StandInSignInActivity.EXTRA_ACCESS_TOKEN),
                    intent.getStringExtra(StandInSignInActivity.EXTRA_REFRESH_TOKEN),
                    intent.getBooleanExtra(StandInSignInActivity.EXTRA_EMAIL_CONFIRMATION_REQUIRED, false));
            return new PianoIdAuthSuccessResult(token, intent.getBooleanExtra(StandInSignInActivity.EXTRA_NEW_USER, false));
        }
        return new PianoIdAuthFailureResult(new Exception("Sign-in cancelled"));
    }
}
