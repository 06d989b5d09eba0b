/*
 * Runs Google sign-in for LoginActivity: initializeGoogleSignIn must create googleSignInClient
 * first, signInWithGoogle launches the picker, handleGoogleLoginResult unpacks the result under
 * RC_SIGN_IN, and googleSignInRequestCompleted passes the account to requestLogin.
 */
package com.bellevia.ng.tax247.view.activity.login

import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.net.request.oauth.Tax247GoogleUser
import com.bellevia.ng.tax247.view.activity.showErrorMessage
import com.bellevia.ng.tax247.view.activity.showErrorMessageDialog

private const val RC_SIGN_IN = 9001

fun LoginActivity.signInWithGoogle() {
    // Signing out first clears the cached account so the user picks one again; if the client was
    // never initialised both calls are skipped.
    googleSignInClient?.signOut()
    googleSignInClient?.run {
        val signInIntent = signInIntent
        signInIntent?.run { startActivityForResult(this, RC_SIGN_IN) }
    }
}

fun LoginActivity.initializeGoogleSignIn() {
    // Requesting an ID token for the server client id makes the returned account carry a token for
    // that client.
    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(getString(R.string.google_server_client_id))
        .requestEmail()
        .build()
    googleSignInClient = GoogleSignIn.getClient(this, gso)
}

fun LoginActivity.handleGoogleLoginResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    if (requestCode == RC_SIGN_IN) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            // getResult throws ApiException when sign-in fails or is cancelled, which leads to the
            // dialog below.
            val account = task.getResult(ApiException::class.java)!!
            googleSignInRequestCompleted(account)
        } catch (e: ApiException) {
            Log.w("GoogleActivity", "Google sign in failed", e)
            showErrorMessageDialog(
                "Google SignIn Failure",
                "We could not complete your Google Sign In at the moment"
            )
        }
        // True means this request code was consumed, whether sign-in succeeded or not; false
        // leaves other codes to the caller.
        return true
    } else {
        return false
    }
}

fun LoginActivity.googleSignInRequestCompleted(account: GoogleSignInAccount) {
    requestLogin(Tax247GoogleUser(account)) { error, _ ->
        showErrorMessage(
            error,
            "Login Failure",
            "We could not log you in using your Google credentials at the moment, please try again"
        )
    }
}
