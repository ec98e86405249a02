/*
 * Holds the app's custom permission name strings as constants, so code can refer to each
 * permission by its field name rather than by repeating the literal.
 */
package com.zenranex.beidou;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.zenranex.beidou.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.zenranex.beidou.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.zenranex.beidou.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.zenranex.beidou.permission.PUSH_WRITE_PROVIDER";
    public static final String C2D_MESSAGE = "com.zenranex.beidou.permission.C2D_MESSAGE";
  }
}
