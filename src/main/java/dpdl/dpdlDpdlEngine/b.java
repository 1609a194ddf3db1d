package dpdl.dpdlDpdlEngine;

/**
 * The initial value of a "byte" Type.
 */
public class b {
}
