/*
 * Pairs a type name with a starting value: the constructor matches the name against a fixed list
 * of type names and picks a starting value for some of them, while unknown names are logged and
 * given a plain Object. The static predicates compare a name with entries of the same list by
 * index.
 */
package dpdl.dpdlDpdlEngine;

import dpdl.dpdlLogging.DpdlLogger;

public class Type {

  Object value;
  /**
   * Positions matter: the constructor's switch and the predicates below refer to entries by index,
   * for example 9 is "xml" and 7 is "Image".
   */
  private static String[] typeNames_ = {"int", "string", "char", "double", "float", "long", "byte", "Image", "class",
      "xml", "xpath", "svg", "cHtml"};
  /**
   * The text "null" marks that no name in typeNames_ matched.
   */
  public String type_ = "null";

  public static int dpdlTrue = g.a_36, dpdlFalse = g.b_8;

  /**
   * Several of these names, such as "bool", "dpdlobject", "struct", "var" and "enum", are not in
   * typeNames_, so passing them to the constructor takes the unmatched branch.
   */
  public static String STRING = "string", INT = "int", FLOAT = "float", DOUBLE = "double",
      LONG = "long", BYTE = "byte", BOOL = "bool", DPDLOBJ = "dpdlobject",
      OBJECT = "object", STRUCT = "struct", VAR = "var", ENUM = "enum";

  public Type(final String t) {

    // Case-sensitive and stops at the first match; a null t throws NullPointerException from
    // t.equals.
    for (int i = 0; i < Type.typeNames_.length; i++) {
      if (t.equals(Type.typeNames_[i])) {
        this.type_ = Type.typeNames_[i];
        Object initial = null;

        // Names without a case here (double, float, class, xpath, svg, cHtml) leave value null:
        // new Type("double") gives type_ "double" and value null, while new Type("int") gives
        // value 0.
        switch (i) {
          case 0:
            initial = Integer.valueOf(0);
            break;
          case 1:
            // The starting string is the text "null", not a null reference.
            initial = new String("null");
            break;
          case 2:
            initial = Character.valueOf('C');
            break;
          case 5:
            initial = Long.valueOf(0);
            break;
          case 6:
            initial = new b();
            break;
          case 7:
            initial = new o();
            break;
          case 9:
            initial = new byte[] {0};
            break;
          default:
            break;
        }

        this.value = initial;
        break;
      }
    }

    // Reached for any unmatched name, including the literal text "null".
    if (this.type_.equals("null")) {
      DpdlLogger.log("NOT suitable type definition: " + t);
      DpdlLogger.log("default initialization to Object()...");
      this.value = new Object();
    }
  }

  /**
   * Leaves type_ as "null" and value null without logging, unlike an unmatched name passed to the
   * other constructor.
   */
  public Type() {
  }

  /**
   * These checks are case-sensitive and throw NullPointerException on a null type; isImage needs
   * the capitalized "Image".
   */
  public static boolean isInt(final String type) {
    return type.equals(Type.typeNames_[0]);
  }

  public static boolean isString(final String type) {
    return type.equals(Type.typeNames_[1]);
  }

  public static boolean isChar(final String type) {
    return type.equals(Type.typeNames_[2]);
  }

  public static boolean isDouble(final String type) {
    return type.equals(Type.typeNames_[3]);
  }

  public static boolean isFloat(final String type) {
    return type.equals(Type.typeNames_[4]);
  }

  public static boolean isLong(final String type) {
    return type.equals(Type.typeNames_[5]);
  }

  public static boolean isByte(final String type) {
    return type.equals(Type.typeNames_[6]);
  }

  public static boolean isImage(final String type) {
    return type.equals(Type.typeNames_[7]);
  }

  public static boolean isXml(final String type) {
    return type.equals(Type.typeNames_[9]);
  }

}
