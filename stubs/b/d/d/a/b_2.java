/*
 * Stand-in for a realtime database error (DatabaseError, shrunk to b.d.d.a.b_2). The in-memory
 * tree has no access rules, so nothing refuses a read and none is made.
 */
package b.d.d.a;

/**
 * No code or message here, unlike Firebase's DatabaseError.
 */
public class b_2 {
}
