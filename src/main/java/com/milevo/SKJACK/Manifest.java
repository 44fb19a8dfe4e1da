/*
 * Holds the name string of one custom permission, so code can refer to it as a constant.
 */
package com.milevo.SKJACK;

public final class Manifest {
  public static final class permission {
    public static final String NNI_MESSAGE=
                                 "com.milevo.SKJACK.permission.NNI_MESSAGE";
  }
}
