package dpdl.dpdlDpdlEngine;

/**
 * The engine's truth values, read by Type as dpdlTrue and dpdlFalse.
 */
public class g {

  public static final int a_36 = 1, b_8 = 0;

}
