/*
 * Truncates a string to a display width, counting each char above 255 as two columns and every
 * other char as one, and appends an ellipsis. Strings whose width is at most count plus 2 are
 * returned unchanged. Otherwise pos, the 1-based start column, and count, the last column, are
 * mapped back to char indices.
 */
package unnamed;

public class TextEllipsizer {
	public static String ellipsize(String s, int pos, int count) {
		char[] data1 = new char[s.length()];
		s.getChars(0, s.length(), data1, 0);
		boolean[] booleans = new boolean[s.length()];
		int len = 0;
		for (int i = 0; i < data1.length; i++) {
			booleans[i] = false;
			if (data1[i] > 255) {
				len++;
				booleans[i] = true;
			}
		}
		if (s.length() + len <= count + 2) {
			return s;
		} else {
			String str = "";
			if (pos > s.length() + len) {
				str = null;
			}
			if (pos > count) {
				str = null;
			}
			int before = 0;
			int after = 0;
			if (pos < 1) {
				before = 0;
			} else {
				before = pos - 1;
			}
			if (count > s.length() + len) {
				after = s.length() + len;
			} else {
				after = count;
			}
			if (str != null) {
				if (before == after) {
					if (before == 0) {
						if (booleans[0]) {
							str = null;
						} else {
							str = new String(data1, 0, 1);
						}
					} else {
						int j = before;
						int count1 = 0;
						for (int i = 0; i < j; i++, j--) {
							if (booleans[i]) {
								count1++;
							}
						}
						if (count1 == 0) {
							if (data1[before] > 255) {
								str = null;
							} else {
								str = new String(data1, before, 1);
							}
						} else {
							if (data1[j + 1] > 255) {
								str = null;
							} else {
								str = new String(data1, j + 1, 1);
							}
						}

					}
				} else {
					after = after - 1;
					// These loops turn column positions into char indices by stepping back once
					// per wide char, while the bound shrinks as the loop runs. For two wide chars
					// then abcd, with pos 1 and count 5, after goes 4, 3, 2, keeping the first
					// three chars, which are 5 columns wide.
					for (int i = 0; i < before; i++) {
						if (booleans[i]) {
							before--;
						}
					}
					for (int i = 0; i < after; i++) {
						if (booleans[i]) {
							after--;
						}
					}
					if (booleans[before]) {
						int c = 0;
						for (int i = 0; i <= before; i++) {
							c++;
							if (booleans[i]) {
								c++;
							}
						}
						if (pos == c) {
							before++;
						}
					}
					if (booleans[after]) {
						int c = 0;
						for (int i = 0; i <= after; i++) {
							c++;
							if (booleans[i]) {
								c++;
							}
						}
						// A wide char whose second column would pass count is dropped.
						if (count < c) {
							after--;
						}
					}
					if (before == after) {
						str = new String(data1, before, 1);
					} else if (before > after) {
						str = null;
					} else {
						str = s.substring(before, after + 1);
					}
				}
			}
			s = str + "…";
		}
		return s;
	}
}
