import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import dpdl.dpdlDpdlEngine.DpdlConstants;
import dpdl.dpdlDpdlEngine.Type;

/**
 * Loads the settings from the INI file named by the first argument and prints a few of them, then
 * looks up each further argument as a directive, header, library and type name.
 */
public class Example
    extends DpdlConstants {

  public static void main(final String[] args) throws Exception {
    Files.copy(Path.of(args[0]), Path.of(DPDL_CONFIG), StandardCopyOption.REPLACE_EXISTING);
    loadConfig();

    System.out.println("MAX_DATA_STRUCTURES = " + MAX_DATA_STRUCTURES);
    System.out.println("MAX_THREADS = " + MAX_THREADS);
    System.out.println("DPDL_STORAGE_PATH = " + DPDL_STORAGE_PATH);
    System.out.println("IS_BTREE_CACHE_ACTIVE = " + IS_BTREE_CACHE_ACTIVE);
    System.out.println("custom extensions = " + getCustomExtensions());
    System.out.println("environment variables = " + getEnvironmentVariables());

    for (int i = 1; i < args.length; i++) {
      String word = args[i];
      System.out.println(word + ": directive = " + directiveIndex(word) + ", header = "
          + headerIndex(word) + ", libsum = " + getLibSum(word) + ", type = "
          + new Type(word).type_);
    }
  }

}
