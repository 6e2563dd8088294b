/*
 * Holds the package's C2D_MESSAGE permission name as a constant in a nested permission class.
 */
package com.galnevia.pravilajizni;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "com.galnevia.pravilajizni.permission.C2D_MESSAGE";
    }
}
