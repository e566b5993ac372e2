// Stand-in for Firebase Auth's AuthCredential: the base of PhoneAuthCredential.
package com.google.firebase.auth;

public abstract class AuthCredential {
    AuthCredential() {
    }
}
