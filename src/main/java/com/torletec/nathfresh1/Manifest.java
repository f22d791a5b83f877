/*
 * Holds the package's C2D_MESSAGE permission name as a constant for code to reference.
 */
package com.torletec.nathfresh1;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.torletec.nathfresh1.permission.C2D_MESSAGE";
    }
}
