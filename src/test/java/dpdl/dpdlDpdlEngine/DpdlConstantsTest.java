/*
 * Checks that directiveIndex and headerIndex map known keywords to fixed positions, and return 500
 * for a spelling that differs only in case.
 */
package dpdl.dpdlDpdlEngine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Directive and header keyword lookups.
 */
public class DpdlConstantsTest {

  @Test
  public void directiveIndexFindsKnownNamesOnly() {
    assertEquals(1, DpdlConstants.directiveIndex(DpdlConstants.SOURCE));
    assertEquals(4, DpdlConstants.directiveIndex("import"));
    // Case counts: "IMPORT" misses where "import" gives 4.
    assertEquals(500, DpdlConstants.directiveIndex("IMPORT"));
  }

  @Test
  public void headerIndexFindsKnownNamesOnly() {
    assertEquals(0, DpdlConstants.headerIndex(DpdlConstants.CHECKSUM));
    assertEquals(4, DpdlConstants.headerIndex(DpdlConstants.KVM));
    assertEquals(500, DpdlConstants.headerIndex("kvm"));
  }

}
