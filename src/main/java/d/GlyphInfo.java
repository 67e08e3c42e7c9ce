/*
 * Builds a glyph record from a DisplayItem: the item's kind picks one of three coordinate table
 * pairs in GlyphTables, indexed by item.offset, or else a shared default value, while the index
 * always comes from GlyphTables.glyphIndices. The static block registers id 148 with Static and
 * then builds the default; clears drops it, so the fallback branch needs cinitclone to run again
 * before use.
 */
package d;

public final class GlyphInfo {

	int glyphX;

	int glyphY;

	int glyphIndex;

	private static int[] defaultValues;

	static {
		Static.regClass(148);
		cinitclone();
	}

	public GlyphInfo(final DisplayItem item) {
		// Compact is tested first, then wide, then header, so an item with several flags set takes
		// the compact tables.
		if (isSet(item.isCompact() ? 1 : 0)) {
			this.glyphX = GlyphTables.compactGlyphX[item.offset];
			this.glyphY = GlyphTables.compactGlyphY[item.offset];
		} else if (isSet(item.isWide() ? 1 : 0)) {
			this.glyphX = GlyphTables.wideGlyphX[item.offset];
			this.glyphY = GlyphTables.wideGlyphY[item.offset];
		} else if (isSet(item.isHeader() ? 1 : 0)) {
			this.glyphX = GlyphTables.headerGlyphX[item.offset];
			this.glyphY = GlyphTables.headerGlyphY[item.offset];
		} else {
			this.glyphX = defaultValues[0];
			this.glyphY = defaultValues[0];
		}
		this.glyphIndex = GlyphTables.glyphIndices[item.offset];
	}

	public static void cinitclone() {
		initDefaults();
	}

	private static void initDefaults() {
		defaultValues = new int[" ".length()];
		defaultValues[0] = "   ".length() << (" ".length() << " ".length())
				& ("   ".length() << (" ".length() << " ".length()) ^ -" ".length()) & ((
						(0xD ^ 0x68 ^ (0x69 ^ 0x48) << " ".length())
								& (0x9 ^ 0x68 ^ (0xA1 ^ 0x90) << " ".length())
								^ -" ".length())
						& (((0x9 ^ 0x68) << " ".length() ^ (0x27 ^ 0x24)) ^ -" ".length())
						^ -" ".length());
	}

	private static boolean isSet(final int value) {
		return value != 0;
	}

	public static void clears() {
		defaultValues = null;
	}
}
