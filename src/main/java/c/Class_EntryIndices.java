/*
 * Copies three indices for an entry, all read at its dataSourceIndex. The primary and secondary
 * pair come from one of three table sets in Class_IndexTables, chosen by the entry's kind, and the
 * tertiary index comes from one shared table. Registering as id 148 builds the one-element zero
 * table used when no kind matches.
 */
package c;

public final class Class_EntryIndices {
	int primaryIndex;
	int secondaryIndex;
	int tertiaryIndex;
	static {
		Static.regClass(148);
		cinitclone();
	}

	public static void cinitclone() {
		initZeroTable();
	}

	private static int[] zeroTable;

	private static void initZeroTable() {
		zeroTable = new int[" ".length()];
		zeroTable[0] = 0;
	}

	// Picks the table pair that matches the entry's kind; an entry of none of the kinds gets zeros
	public Class_EntryIndices(Class_Entry entry) {
		// Kinds are tested in order and the first match wins, so an entry reporting several kinds
		// reads the first tables.
		if (isNonZero(entry.usesFirstTables() ? " ".length() : 0)) {
			this.primaryIndex = Class_IndexTables.firstPrimaryIndices[entry.dataSourceIndex];
			this.secondaryIndex = Class_IndexTables.firstSecondaryIndices[entry.dataSourceIndex];
			"".length();
			if (-" ".length() >= 0) {
				throw null;
			}
		} else if (isNonZero(entry.usesSecondTables() ? " ".length() : 0)) {
			this.primaryIndex = Class_IndexTables.secondPrimaryIndices[entry.dataSourceIndex];
			this.secondaryIndex = Class_IndexTables.secondSecondaryIndices[entry.dataSourceIndex];
			"".length();
			if ((" ".length() & ~" ".length()) < 0) {
				throw null;
			}
		} else if (isNonZero(entry.usesThirdTables() ? " ".length() : 0)) {
			this.primaryIndex = Class_IndexTables.thirdPrimaryIndices[entry.dataSourceIndex];
			this.secondaryIndex = Class_IndexTables.thirdSecondaryIndices[entry.dataSourceIndex];
			"".length();
			if (-"  ".length() > 0) {
				throw null;
			}
		} else {
			final int[] zeros = zeroTable;
			final byte first = 0;
			this.secondaryIndex = zeros[first];
			this.primaryIndex = zeros[first];
		}
		// Runs for every kind, including the zero fallback, so dataSourceIndex must be in range
		// for tertiaryIndices.
		this.tertiaryIndex = Class_IndexTables.tertiaryIndices[entry.dataSourceIndex];
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	public static void clears() {
		zeroTable = null;
	}
}
