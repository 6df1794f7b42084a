/* Stand-in for the Fabric SDK's entry class (not served): starting it with its kits does nothing. */
package c.a.a.a;

public class f {

    f() {
    }

    /** Starts Fabric with the instance a builder made; nothing is set up. */
    public static f a(f fabric) {
        return fabric;
    }
}
