package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

/**
 * An INI config file, read once by the constructor: "[Section]" lines open a section and
 * "key=value" lines fill it. Blank lines and lines starting with ';' or '#' are skipped.
 */
public class aA {

  private final Hashtable<String, Hashtable<String, String>> sections = new Hashtable<>();

  public aA(final String path) throws IOException {
    // Keys before the first section belong to none and are dropped.
    Hashtable<String, String> section = new Hashtable<>();

    for (String line : aE.a(aE.a(new File(path))).split("\\R")) {
      line = line.trim();
      int eq = line.indexOf('=');

      if (line.startsWith("[") && line.endsWith("]")) {
        section = sections.computeIfAbsent(line.substring(1, line.length() - 1).trim(),
                                           name -> new Hashtable<>());
      }
      else if (eq > 0 && !line.startsWith(";") && !line.startsWith("#")) {
        section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
      }
    }
  }

  // Returns null when the section or the key is absent.
  public String a(final String section, final String key) {
    Hashtable<String, String> keys = sections.get(section);
    return keys == null ? null : keys.get(key);
  }

  // Returns a new table, empty when the section is absent.
  public Hashtable a(final String section) {
    Hashtable<String, String> keys = sections.get(section);
    return keys == null ? new Hashtable<String, String>() : new Hashtable<>(keys);
  }

}
