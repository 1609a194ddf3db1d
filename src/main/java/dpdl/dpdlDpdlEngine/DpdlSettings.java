/*
 * Holds engine-wide limits, storage and library paths, and feature flags as static fields with
 * compiled-in defaults, then overwrites many of them from the config file at DPDL_CONFIG.
 * loadConfig and reloadConfig both build the config object and then run applyConfig followed by
 * applyExtensions. Any failure is swallowed, so the engine keeps running on whatever values were
 * set before the failure. The getters expose the whole-section tables read from the config.
 */
package dpdl.dpdlDpdlEngine;

import java.io.File;
import java.util.Hashtable;

import unnamed.aA;
import unnamed.aE;
import unnamed.ap;

public class DpdlSettings
    extends B {

  public static final String dpdlInfo =
      "#-------------------------------------------------------------------------#\n" +
      "#               Dpdl - Dynamic Packet Definition Language                 #\n" +
      "#                             www.example                                 #\n" +
      "#                                                                         #\n" +
      "#                                                                         #\n" +
      "# Acme Software                                                           #\n" +
      "# (c)opyright 2003 all rights reserved                                    #\n" +
      "#                                                                         #\n" +
      "#                                                                         #\n" +
      "# Dpdl is a rapid development programming language and constrained device #\n" +
      "# framework to encode, store, control and query data efficiently in small #\n" +
      "# memory footprint applications on embedded systems, mobile devices and   #\n" +
      "# small microcontroller chips.                                            #\n" +
      "# Dpdl supports common IoT protocol stacks such as Bluetooth(tm)          #\n" +
      "# and CoAP and provides a compact scripting engine with an extensible     #\n" +
      "# API interface.                                                          #\n" +
      "#                                                                         #\n" +
      "# Dpdl is available as a small, cross platform java library.              #\n" +
      "#                                                                         #\n" +
      "# For more info and support visit:        www.example                     #\n" +
      "# contact:                                info@x.example                  #\n" +
      "#-------------------------------------------------------------------------#\n\n\n";

  public static final String dpdlVersion___ = "1.0";
  /**
   * Evaluates to "Dpdl-V1.0" from dpdlVersion___.
   */
  public static final String DPDL_VERSION_TAG = "Dpdl-V" + dpdlVersion___;
  /**
   * Defaults used until applyConfig runs; IMAGE_SCROLL and GRAPH are never read from the config,
   * so they always keep these values.
   */
  public static int MAX_DATA_STRUCTURES = 10, MAX_GUI_DEFINITIONS = 10,
      MAX_RESULT_SET = 100, MAX_CONSTRAINTS = 2,
      MAX_VAR = 50, POINTERS = 10,
      MAX_MENU_ENTRIES = 10, IMAGE_SCROLL = 1,
      GRAPH = 2, MAX_MULTIPLE_DECOMP_STORES = 4;

  /**
   * Each byte array here and below is turned into a String once at class initialization through
   * new String(byte[]), which uses the platform default charset.
   */
  private static final byte[] DPDL_JAR_BYTES = {
      68, 112, 100, 108, 69, 110, 103, 105, 110, 101, 95, 86, 49, 46, 48,
      95, 114, 101, 108, 101, 97, 115, 101, 46, 106, 97, 114};
  public static final String DPDL_JAR = new String(DPDL_JAR_BYTES);

  private static final byte[] ACTIVATION_KEY_BYTES = {
      46, 47, 100, 112, 100, 108, 97, 99, 116, 105, 118, 97, 116, 105, 111,
      110, 46, 107, 101, 121};
  public static final String activationkey = new String(
      ACTIVATION_KEY_BYTES);

  private static final byte[] DPDL_CONFIG_BYTES = {
      46, 47, 68, 112, 100, 108, 69, 110, 103, 105, 110, 101, 46, 105, 110, 105};
  public static final String DPDL_CONFIG = new String(DPDL_CONFIG_BYTES);

  private static final byte[] DPDL_STORAGE_PATH_BYTES = {
      46, 47, 68, 112, 100, 108, 83, 101, 114, 118, 105, 99, 101, 115, 47, 100, 97, 116, 97, 47};
  /**
   * Non-final, so applyConfig replaces this default with the trimmed DPDL_STORAGE_PATH entry from
   * the DpdlBase section.
   */
  public static String DPDL_STORAGE_PATH = new String(DPDL_STORAGE_PATH_BYTES);

  /**
   * Stays empty until applyConfig reads DPDL_SCRIPT_REPOSITORY.
   */
  public static String DPDL_SCRIPT_REPOSITORY = "";

  private static final byte[] DPDL_LIBRARY_PATH_BYTES = {46, 47, 68, 112, 100, 108, 76, 105, 98, 115, 47};
  public static String DPDL_LIBRARY_PATH = new String(DPDL_LIBRARY_PATH_BYTES);

  /**
   * Empty until applyConfig reads DPDL_JAVA_LIB_PATH from the DpdlPath section.
   */
  public static String DPDL_JAVA_LIB_PATH = new String();

  private static final byte[] DPDL_COMPILER_C_PARAM_DEFAULT_BYTES = {
      100, 112, 100, 108, 58, 45, 73, 46, 47, 68, 112, 100, 108, 76, 105,
      98, 115, 47, 108, 105, 98, 115, 47, 105, 110, 99, 108, 117,
      100, 101, 32, 100, 112, 100, 108, 58, 45, 76, 46, 47, 68, 112, 100,
      108, 76, 105, 98, 115, 47, 108, 105, 98, 115};
  /**
   * The default is kept in its own field, while DPDL_COMPILER_C_PARAM starts as the four-character
   * text "null", not a null reference, until the DpdlCompiler section replaces it.
   */
  public static String DPDL_COMPILER_C_PARAM_DEFAULT = new String(DPDL_COMPILER_C_PARAM_DEFAULT_BYTES);
  public static String DPDL_COMPILER_C_PARAM = "null";

  public static boolean IS_BTREE_CACHE_ACTIVE = true;
  public static int SCALE_FACTOR = 3;
  /**
   * Computed once at class initialization with SCALE_FACTOR 3: MAX_NODES is 450000, MAX_DATA_SIZE
   * 192000000 and MAX_NODE_DATA 7500000, all within int range; changing SCALE_FACTOR later does
   * not recompute them, and applyConfig does not read them.
   */
  public static int BTREE_NODE_SIZE = 64, NODE_SIZE = 4096,
      MAX_NODES = 150000 * SCALE_FACTOR, MAX_DATA_SIZE = 64000000 * SCALE_FACTOR,
      MAX_NODE_DATA = 2500000 * SCALE_FACTOR, MAX_CACHE = 10000;

  public static boolean IS_PAGER_CACHE_ACTIVE = false;
  public static int PRELOAD_CACHE_PAGER = 4096;

  /**
   * MAX_SPACE is not multiplied by SCALE_FACTOR, unlike MAX_DATA_SIZE above.
   */
  public static int MAX_SPACE = 64000000, RS_BLOCK_SIZE = 31020;

  /**
   * Set by applyConfig from the MAX_SCRIPT_THREADS key, while MAX_THREADS below comes from its own
   * key.
   */
  protected static int maxScriptThreads = 3;
  public static int MAX_THREADS = 3;
  protected static int maxBtClients = 1;
  protected static boolean execStartupCode = true;

  private static final byte[] DPDL_NATIVE_LIB_BYTES = {
      100, 112, 100, 108, 110, 97, 116, 105, 118, 101, 97, 112, 105};
  public static String DPDL_NATIVE_LIB = new String(DPDL_NATIVE_LIB_BYTES);

  private static final byte[] DPDL_JS_LIB_BYTES = {100, 112, 100, 108, 106, 115};
  public static String DPDL_JS_LIB = new String(DPDL_JS_LIB_BYTES);

  private static final byte[] DPDL_STARTUP_BYTES = {
      100, 112, 100, 108, 95, 115, 116, 97, 114, 116, 117, 112, 46, 104};
  public static final String dpdl_startup = new String(DPDL_STARTUP_BYTES);

  private static final byte[] DPDL_CLASS_REF_BYTES = {99, 108, 97, 115, 115, 101, 115, 46, 116, 120, 116};
  public static final String dpdl_class_ref = new String(DPDL_CLASS_REF_BYTES);

  private static final byte[] DPDLCONFIG_TAG_BYTES = {
      68, 112, 100, 108, 67, 111, 110, 102, 105, 103};
  public static final String dpdlconfig_tag = new String(DPDLCONFIG_TAG_BYTES);

  private static final byte[] DPDLLIBS_TAG_BYTES = {68, 112, 100, 108, 76, 105, 98, 115};
  public static final String dpdllibs_tag = new String(DPDLLIBS_TAG_BYTES);

  /**
   * Instance fields, unlike the rest, so each object gets its own copy and applyConfig never
   * touches them.
   */
  public int MAX_RS = 5, MAX_NET_SERVER = 2, MAX_NET_CLIENTS = 2,
      MAX_FS = 10;
  public static int MAX_FILES_FS = 10;
  public int MAX_FORMS = 5,
      MAX_CANVAS = 5;
  public static int GC_THREAD_EXEC = 10;

  public static boolean DPDL_ALLOW_VAR_REDEFINITION = true;
  public static boolean DPDL_VAR_REDEFINITION_WARNING = true;

  public static boolean DPDL_OPTIMIZE_CODE_SIZE = true;

  /**
   * Stays null until a config object is built; applyConfig and applyExtensions do nothing while it
   * is null.
   */
  private static aA config = null;

  private static final byte[] DEMO_VALIDATOR_BYTES = {
      68, 101, 109, 111, 68, 112, 100, 108, 95, 118, 97, 108, 105, 100, 97,
      116, 111, 114, 47, 118, 97, 108, 105, 100, 97, 116, 101, 68, 112,
      100, 108, 68, 101, 109, 111, 46, 104};
  public static final String dpdl_demo_validator = new String(DEMO_VALIDATOR_BYTES);

  /**
   * Start as empty tables so the getters return non-null before any config loads; applyConfig and
   * applyExtensions replace them with whatever the config returns for each section.
   */
  private static Hashtable extensions = new Hashtable(),
      customExtensions = new Hashtable(), environmentVariables = new Hashtable(),
      libSums = new Hashtable();

  /**
   * Both hold the text "null" and are not assigned anywhere here.
   */
  public static String DAN_ENGINE = "null", DAN_API_KEY = "null";
  /**
   * Filled only by loadConfig; reloadConfig leaves the earlier value in place.
   */
  public static String double_check_config = "";

  protected static void loadConfig() {
    try {
      // Computed before the config is parsed; if this throws, the outer catch skips building the
      // config and every setting keeps its previous value.
      double_check_config = aE.a(aE.a(new File(DPDL_CONFIG)));
      config = new aA(DPDL_CONFIG);

      // The inner catch covers a non-numeric entry: fields assigned before the failing parseInt
      // keep their new values, the rest keep their old ones, and applyExtensions is skipped.
      try {
        applyConfig();
        applyExtensions();
      }
      catch (NumberFormatException ex) {}

    }
    catch (Exception ex) {}
  }

  protected static void reloadConfig() {
    try {
      // Same steps as loadConfig except that double_check_config is not recomputed.
      config = new aA(DPDL_CONFIG);

      try {
        applyConfig();
        applyExtensions();
      }
      catch (NumberFormatException ex) {}

    }
    catch (Exception ex) {}
  }

  /**
   * Reads keys from the DpdlBase, DpdlConfig, DpdlPath, DpdlCompiler and DpdlCode sections, and
   * whole-section tables from DpdlCustom, EnvironmentVariables and one computed section name.
   * Integer entries are trimmed before parsing, so " 20 " yields 20, while an empty entry throws
   * NumberFormatException and stops the remaining assignments. Assignment order therefore decides
   * which settings survive a bad entry.
   */
  private static void applyConfig() {
    if (config != null) {
      MAX_DATA_STRUCTURES = Integer.parseInt(config.a("DpdlBase",
                                                      "MAX_DATA_STRUCTURES").
          trim());
      MAX_GUI_DEFINITIONS = Integer.parseInt(config.a("DpdlBase",
          "MAX_GUI_DEFINITIONS").trim());
      MAX_RESULT_SET = Integer.parseInt(config.a("DpdlBase", "MAX_RESULT_SET").
                                        trim());
      MAX_CONSTRAINTS = Integer.parseInt(config.a("DpdlBase",
                                                  "MAX_CONSTRAINTS").trim());
      MAX_VAR = Integer.parseInt(config.a("DpdlBase", "MAX_VAR").trim());
      POINTERS = Integer.parseInt(config.a("DpdlBase", "POINTERS").trim());
      MAX_MENU_ENTRIES = Integer.parseInt(config.a("DpdlBase",
                                                   "MAX_MENU_ENTRIES").trim());
      MAX_MULTIPLE_DECOMP_STORES = Integer.parseInt(config.a("DpdlBase",
          "MAX_MULTIPLE_DECOMP_STORES").trim());

      DPDL_STORAGE_PATH = config.a("DpdlBase", "DPDL_STORAGE_PATH").trim();
      DPDL_SCRIPT_REPOSITORY = config.a("DpdlBase", "DPDL_SCRIPT_REPOSITORY").
          trim();
      DPDL_LIBRARY_PATH = config.a("DpdlBase", "DPDL_LIBRARY_PATH").trim();

      // A flag is true only when the trimmed text equals "true" exactly, so "True" or "yes" yields
      // false.
      IS_BTREE_CACHE_ACTIVE = config.a("DpdlBase", "IS_BTREE_CACHE_ACTIVE").
                              trim().equals("true");

      IS_PAGER_CACHE_ACTIVE = config.a("DpdlBase", "IS_PAGER_CACHE_ACTIVE").
                              trim().equals("true");
      PRELOAD_CACHE_PAGER =
          Integer.parseInt(config.a("DpdlBase", "PRELOAD_CACHE_PAGER").trim());

      maxScriptThreads = Integer.parseInt(config.a("DpdlBase",
          "MAX_SCRIPT_THREADS").trim());
      MAX_THREADS = Integer.parseInt(config.a("DpdlBase", "MAX_THREADS").trim());
      GC_THREAD_EXEC =
          Integer.parseInt(config.a("DpdlBase", "GC_THREAD_EXEC").trim());

      maxBtClients =
          Integer.parseInt(config.a("DpdlBase", "MAX_BTCLIENTS").trim());

      execStartupCode = config.a("DpdlConfig", "EXEC_STARTUP_CODE").trim().
                        equals("true");

      DPDL_JAVA_LIB_PATH = config.a("DpdlPath", "DPDL_JAVA_LIB_PATH").trim();

      DPDL_NATIVE_LIB = config.a("DpdlConfig", "DPDL_NATIVE_LIB").trim();

      // Replaces the table wholesale, dropping anything held before.
      customExtensions = config.a("DpdlCustom");

      DPDL_COMPILER_C_PARAM =
          config.a("DpdlCompiler", "DPDL_COMPILER_C_PARAM").trim();

      DPDL_ALLOW_VAR_REDEFINITION = config.a("DpdlCode",
                                             "DPDL_ALLOW_VAR_REDEFINITION").
                                    trim().equals("true");
      DPDL_VAR_REDEFINITION_WARNING = config.a(
          "DpdlCode", "DPDL_VAR_REDEFINITION_WARNING").trim().equals("true");

      DPDL_OPTIMIZE_CODE_SIZE = config.a("DpdlCode",
                                         "DPDL_OPTIMIZE_CODE_SIZE").
                                trim().equals("true");

      environmentVariables = config.a("EnvironmentVariables");

      // The section name comes from ap.a_2(); getLibSum looks up keys in this table.
      libSums = config.a(ap.a_2());
    }
  }

  private static void applyExtensions() {
    // The section name is built from these bytes at call time rather than written as a literal.
    byte[] extensionsName = {
        68, 112, 100, 108, 69, 120, 116, 101, 110, 115, 105, 111, 110, 115};

    if (config != null) {
      extensions = config.a(new String(extensionsName));
    }
  }

  /**
   * Returns the shared field itself, so changes a caller makes to the table are seen by every
   * other caller until the next config load replaces it.
   */
  public static Hashtable getExtensions() {
    return extensions;
  }

  public static Hashtable getCustomExtensions() {
    return customExtensions;
  }

  public static Hashtable getEnvironmentVariables() {
    return environmentVariables;
  }

  /**
   * The key is the name prefixed with "lib", so "net" looks up "libnet"; a missing entry yields
   * the text "null", and a null libName looks up "libnull".
   */
  public static String getLibSum(String libName) {
    String key = "lib" + libName, sum;

    if ( (sum = (String) libSums.get(key)) != null) {
      return sum;
    }
    else {
      return "null";
    }

  }

}
