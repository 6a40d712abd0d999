/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package com.elsatra.cricket;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.elsatra.cricket.permission.C2D_MESSAGE";
    }
}
