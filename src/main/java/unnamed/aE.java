package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads a whole file, as bytes or as text.
 */
public class aE {

  public static byte[] a(final File file) throws IOException {
    return Files.readAllBytes(file.toPath());
  }

  public static String a(final byte[] bytes) {
    return new String(bytes);
  }

}
