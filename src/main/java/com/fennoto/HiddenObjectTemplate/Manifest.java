/*
 * Exposes the app-specific permission name as a compile-time string constant inside a nested
 * class.
 */
package com.fennoto.HiddenObjectTemplate;

public final class Manifest {
  public static final class permission {
    /**
     * Permission required to receive messages
     */
    public static final String C2D_MESSAGE = "com.fennoto.games.free.hiddenObjects.gatesOfInferno.permission.C2D_MESSAGE";
  }
}
