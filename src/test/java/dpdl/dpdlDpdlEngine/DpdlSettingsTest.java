/*
 * Writes config text to the DPDL_CONFIG path, runs loadConfig or reloadConfig, and checks the
 * static fields of DpdlSettings. Before each test, every non-final static field is snapshot by
 * reflection. After it, the file is deleted and the snapshot written back, so no test leaks values
 * into another. The cases are a full load, an absent file, a number that fails to parse, and a
 * second load.
 */
package dpdl.dpdlDpdlEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import unnamed.ap;

/**
 * Loading the settings from the config file, and the paths that keep old values.
 */
public class DpdlSettingsTest {

  /**
   * The text covers parsing edge cases: a leading comment, padding around a key and its value, a
   * blank line, '#' and ';' comment lines, and a value holding '='. Its last section is named by
   * ap.a_2(), the JVM's os.name, so the libcore entry sits under the running platform.
   */
  private static final String CONFIG = "; engine settings\n[DpdlBase]\n"
      + "MAX_DATA_STRUCTURES=11\nMAX_GUI_DEFINITIONS=12\nMAX_RESULT_SET=130\n"
      + "MAX_CONSTRAINTS=4\nMAX_VAR=60\nPOINTERS=16\nMAX_MENU_ENTRIES=17\n"
      + "MAX_MULTIPLE_DECOMP_STORES=8\n  DPDL_STORAGE_PATH =  ./store/  \n"
      + "DPDL_SCRIPT_REPOSITORY=./scripts/\nDPDL_LIBRARY_PATH=./libs/\n"
      + "IS_BTREE_CACHE_ACTIVE=false\nIS_PAGER_CACHE_ACTIVE=true\nPRELOAD_CACHE_PAGER=2048\n"
      + "MAX_SCRIPT_THREADS=5\nMAX_THREADS=6\nGC_THREAD_EXEC=20\nMAX_BTCLIENTS=2\n\n"
      + "[DpdlConfig]\nEXEC_STARTUP_CODE=false\nDPDL_NATIVE_LIB=nativelib\n"
      + "[DpdlPath]\nDPDL_JAVA_LIB_PATH=./java/\n"
      + "[DpdlCustom]\n# off=1\n;off=2\next=a=b\n"
      + "[DpdlCompiler]\nDPDL_COMPILER_C_PARAM=-O2\n"
      + "[DpdlCode]\nDPDL_ALLOW_VAR_REDEFINITION=false\nDPDL_VAR_REDEFINITION_WARNING=false\n"
      + "DPDL_OPTIMIZE_CODE_SIZE=false\n"
      + "[EnvironmentVariables]\nHOME_DIR=/home/dpdl\n"
      + "[" + ap.a_2() + "]\nlibcore=abc123\n";

  private final File file = new File(DpdlSettings.DPDL_CONFIG);
  /**
   * Insertion-ordered, so fields are written back in the order they were read.
   */
  private final Map<Field, Object> saved = new LinkedHashMap<>();

  @Before
  public void saveStatics() throws Exception {
    for (Field f : DpdlSettings.class.getDeclaredFields()) {
      // Finals are skipped because Field.set cannot write a static final field.
      if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
        f.setAccessible(true);
        saved.put(f, f.get(null));
      }
    }
  }

  @After
  public void restoreStatics() throws Exception {
    // Removing the file means a later test that writes nothing, such as
    // missingFileKeepsEveryValue, finds no file at the path.
    file.delete();
    for (Map.Entry<Field, Object> e : saved.entrySet()) {
      e.getKey().set(null, e.getValue());
    }
  }

  private void write(final String text) throws Exception {
    Files.write(file.toPath(), text.getBytes());
  }

  @Test
  public void loadConfigAppliesTheFile() throws Exception {
    // Captured first, so the test can show that loading swaps in a new, empty extensions table.
    Hashtable extensions = DpdlSettings.getExtensions();
    write(CONFIG);
    DpdlSettings.loadConfig();

    assertEquals(11, DpdlSettings.MAX_DATA_STRUCTURES);
    assertEquals(8, DpdlSettings.MAX_MULTIPLE_DECOMP_STORES);
    // The padded line "  DPDL_STORAGE_PATH =  ./store/  " must yield "./store/" with every space
    // trimmed.
    assertEquals("./store/", DpdlSettings.DPDL_STORAGE_PATH);
    assertFalse(DpdlSettings.IS_BTREE_CACHE_ACTIVE);
    assertTrue(DpdlSettings.IS_PAGER_CACHE_ACTIVE);
    assertEquals(5, DpdlSettings.maxScriptThreads);
    assertEquals(2, DpdlSettings.maxBtClients);
    assertFalse(DpdlSettings.execStartupCode);
    assertEquals("./java/", DpdlSettings.DPDL_JAVA_LIB_PATH);
    assertEquals("nativelib", DpdlSettings.DPDL_NATIVE_LIB);
    assertEquals("-O2", DpdlSettings.DPDL_COMPILER_C_PARAM);
    assertFalse(DpdlSettings.DPDL_OPTIMIZE_CODE_SIZE);
    // Holds the raw file text, comment lines included.
    assertEquals(CONFIG, DpdlSettings.double_check_config);
    // Only ext is kept from [DpdlCustom], since the '#' and ';' lines are comments. Its value
    // keeps the inner '=' because the first '=' alone splits key from value.
    assertEquals(Map.of("ext", "a=b"), DpdlSettings.getCustomExtensions());
    assertEquals(Map.of("HOME_DIR", "/home/dpdl"), DpdlSettings.getEnvironmentVariables());
    assertNotSame(extensions, DpdlSettings.getExtensions());
    assertTrue(DpdlSettings.getExtensions().isEmpty());
    // "core" finds the libcore key in the os.name section. "gui" has no entry, and the result is
    // the string "null", not a null reference.
    assertEquals("abc123", DpdlSettings.getLibSum("core"));
    assertEquals("null", DpdlSettings.getLibSum("gui"));
  }

  @Test
  public void missingFileKeepsEveryValue() throws Exception {
    // Nothing is written here, so with no file present every saved field must stay as it was.
    DpdlSettings.loadConfig();
    for (Map.Entry<Field, Object> e : saved.entrySet()) {
      assertEquals(e.getKey().getName(), e.getValue(), e.getKey().get(null));
    }
  }

  @Test
  public void badNumberStopsPartway() throws Exception {
    Hashtable extensions = DpdlSettings.getExtensions();
    // "sixty" cannot parse as an int. MAX_CONSTRAINTS, which comes before it, takes 4, while
    // MAX_VAR and POINTERS, after it, keep 50 and 10.
    write(CONFIG.replace("MAX_VAR=60", "MAX_VAR=sixty"));
    DpdlSettings.loadConfig();

    assertEquals(4, DpdlSettings.MAX_CONSTRAINTS);
    assertEquals(50, DpdlSettings.MAX_VAR);
    assertEquals(10, DpdlSettings.POINTERS);
    // A load that stops partway leaves the old extensions table in place.
    assertSame(extensions, DpdlSettings.getExtensions());
  }

  @Test
  public void reloadKeepsFirstTextAndFlagsNeedLowercase() throws Exception {
    write(CONFIG);
    DpdlSettings.loadConfig();
    write(CONFIG.replace("MAX_THREADS=6", "MAX_THREADS=9")
        .replace("IS_PAGER_CACHE_ACTIVE=true", "IS_PAGER_CACHE_ACTIVE=TRUE"));
    DpdlSettings.reloadConfig();

    assertEquals(9, DpdlSettings.MAX_THREADS);
    // "TRUE" reads as false; the flag needs lower-case "true".
    assertFalse(DpdlSettings.IS_PAGER_CACHE_ACTIVE);
    // The text from the first load stays, even after reloadConfig.
    assertEquals(CONFIG, DpdlSettings.double_check_config);
  }

}
