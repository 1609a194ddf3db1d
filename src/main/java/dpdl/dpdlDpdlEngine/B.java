package dpdl.dpdlDpdlEngine;

/**
 * The base class of DpdlSettings.
 */
public class B {
}
