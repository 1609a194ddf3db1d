/*
 * Defines the fixed keyword strings the script parser compares against, and maps directive and
 * header keyword names to their positions in two lookup arrays. Extending DpdlSettings makes the
 * engine's static limits and paths reachable through this class as well.
 */
package dpdl.dpdlDpdlEngine;

public class DpdlConstants
    extends DpdlSettings {

	/**
	 * These fields are static but not final, so any code can reassign them; arrays built from them
	 * below keep the values present at class initialization.
	 */
	public static String DPDL_VERSION_KEY = "::dpdlVersion", MODULE_KEY =
			"::module", MODULE_SPEC_KEY = "::module_SPEC", MODEL_KEY =
					"::model", SWAP_MODE = "SWAP_MODE", RAM_MODE = "RAM_MODE", GUI_DEFINE =
							"#defineGUI",
									SOURCE = "source", EXTERN = "extern", VIRTUAL =
											"virtual", MAP = "MAP", DATA = "DATA", DO = "do", TRUE = "true",
													OPEN_BRACE = "{", CLOSE_BRACE = "}", EQUALS = "=", SIZE = "size", CONTENT =
															"content", CLASS = "class", USING = "using", CONST = "const", CHECKSUM =
																	"CHECKSUM", TARGET = "TARGET", KVM = "KVM", ENCRYPTION_RSA =
																			"ENCRYPTION(RSA)", SIGNATURE = "SIGNATURE", ZIP =
																					"ZIP", BTREE = "BTree", STRUCT = "struct", CATCH = "catch";

	private static String DB_DEFINE = "#defineDB", SQL_DEFINE = "#defineSQL",
			IMPORT = "import";

	/**
	 * Array order fixes the index directiveIndex returns: "import" gives 4, "catch" gives 5,
	 * "#defineSQL" gives 7, so reordering changes every returned index.
	 */
	private static String[] DIRECTIVES = {"#defineD", SOURCE, "CHUNK",
			"OPTIONS", IMPORT, CATCH, DB_DEFINE, SQL_DEFINE};

	/**
	 * Index order matters to headerIndex callers: "CHECKSUM" gives 0, "ZIP" gives 3, "TARGET"
	 * gives 5.
	 */
	private static String[] HEADER_KEYWORDS = {CHECKSUM, SIGNATURE,
			ENCRYPTION_RSA, ZIP, KVM, TARGET};

	// Returns 500 when the name is not a known directive.
	public static int directiveIndex(final String name) {
		int index = 500;

		// Linear, case-sensitive search that stops at the first match; a null name throws
		// NullPointerException from name.equals.
		for (int i = 0; i < DpdlConstants.DIRECTIVES.length; i++) {
			if (name.equals(DpdlConstants.DIRECTIVES[i])) {
				index = i;
				break;
			}
		}

		return index;
	}

	// Returns 500 when the name is not a known header keyword.
	public static int headerIndex(final String name) {
		int index = 500;

		for (int i = 0; i < DpdlConstants.HEADER_KEYWORDS.length; i++) {
			if (name.equals(DpdlConstants.HEADER_KEYWORDS[i])) {
				index = i;
				break;
			}
		}

		return index;
	}

	public static String DEFAULT_NAME = "Default",
			DEFAULT_SCRIPT_NAME = "DPDL_Script";

}
