/*
 * Stand-in for a realtime database listener (ValueEventListener, shrunk to b.d.d.a.m).
 */
package b.d.d.a;

public interface m {

    /** The node that was read. */
    void a(a_2 data);

    /** The read was refused. */
    void a(b_2 error);
}
