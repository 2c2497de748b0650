package com.lanredor.mball.activity;

public final class Manifest {
  public static final class permission {
    /**
     * The value uses the com.lanredor.football prefix, not this class's package.
     */
    public static final String C2D_MESSAGE = "com.lanredor.football.permission.C2D_MESSAGE";
  }
}
