package dpdl.dpdlLogging;

/**
 * Writes engine messages to standard output, one line each.
 */
public class DpdlLogger {

  public static void log(final String message) {
    System.out.println(message);
  }

}
