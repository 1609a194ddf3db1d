package unnamed;

/**
 * Facts about the running platform.
 */
public class ap {

  // The operating system's name as the JVM reports it, e.g. "Linux".
  public static String a_2() {
    return System.getProperty("os.name");
  }

}
