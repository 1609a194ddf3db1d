/*
 * Checks that a Type built from a name gets that type's initial value in its value field. It also
 * checks that the static is* predicates accept the exact name and reject a different name or case.
 */
package dpdl.dpdlDpdlEngine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Initial values of declared types and the type name predicates.
 */
public class TypeTest {

  @Test
  public void knownNamesGetTheirInitialValue() {
    assertEquals(Integer.valueOf(0), new Type("int").value);
    // A string starts as the text "null", not as a null reference.
    assertEquals("null", new Type("string").value);
    assertEquals(Character.valueOf('C'), new Type("char").value);
    assertEquals(Long.valueOf(0), new Type("long").value);
    assertTrue(new Type("byte").value instanceof b);
    assertTrue(new Type("Image").value instanceof o);
    // xml starts as a one-byte array holding zero.
    assertArrayEquals(new byte[] {0}, (byte[]) new Type("xml").value);
    Type dbl = new Type("double");
    assertEquals("double", dbl.type_);
    // double keeps its name in type_ but has no initial value.
    assertNull(dbl.value);
  }

  @Test
  public void unknownNameGetsPlainObject() {
    Type t = new Type("INT");
    // A wrongly cased name counts as unknown: type_ becomes the text "null" and value a bare
    // Object.
    assertEquals("null", t.type_);
    assertEquals(Object.class, t.value.getClass());
  }

  @Test
  public void predicatesMatchExactName() {
    assertTrue(Type.isInt("int"));
    assertFalse(Type.isInt("long"));
    assertTrue(Type.isString("string"));
    assertTrue(Type.isChar("char"));
    assertTrue(Type.isDouble("double"));
    assertTrue(Type.isFloat("float"));
    assertTrue(Type.isLong("long"));
    assertTrue(Type.isByte("byte"));
    assertTrue(Type.isImage("Image"));
    assertFalse(Type.isImage("image"));
    assertTrue(Type.isXml("xml"));
  }

}
