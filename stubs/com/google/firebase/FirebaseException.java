// Stand-in for Firebase's FirebaseException: the base exception the stand-ins fail tasks with.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
