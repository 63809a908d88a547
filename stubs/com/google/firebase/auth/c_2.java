/*
 * Stand-in for a Firebase sign-in result (AuthResult, shrunk to c_2); the user is read from
 * FirebaseAuth.b().
 */
package com.google.firebase.auth;

public class c_2 {
}
