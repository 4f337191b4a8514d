// Part of the Firebase database replacement: an error, which it never has.
package com.google.firebase.database;

/**
 * Empty here, whereas Firebase's DatabaseError carries a code and a message.
 */
public class DatabaseError {
}
