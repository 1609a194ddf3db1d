package dpdl.dpdlDpdlEngine;

/**
 * The initial value of an "Image" Type.
 */
public class o {
}
