/*
 * Sorts values by their toString() text, reading both strings side by side, so that each pair of
 * digit runs is compared as numbers and every other character by its char value.
 */
package fr.selrirel.citizensgui.utils;

import java.util.Comparator;

// Compares the objects' toString() in natural order: a run of digits is compared as a number
public class NaturalOrderComparator implements Comparator<Object> {

	@Override
	public int compare(Object o1, Object o2) {
		String a = o1.toString(), b = o2.toString();
		int i = 0, j = 0;
		while (i < a.length() && j < b.length()) {
			if (Character.isDigit(a.charAt(i)) && Character.isDigit(b.charAt(j))) {
				int si = i, sj = j;
				while (i < a.length() && Character.isDigit(a.charAt(i))) i++;
				while (j < b.length() && Character.isDigit(b.charAt(j))) j++;
				// Leading zeros are dropped but the last digit is kept, so "007" becomes "7" and
				// "000" becomes "0".
				String na = a.substring(si, i).replaceFirst("^0+(?=.)", ""), nb = b.substring(sj, j).replaceFirst("^0+(?=.)", "");
				// With no leading zeros, the longer run is the bigger number, so "10" beats "9";
				// runs of equal length compare digit by digit.
				int result = na.length() != nb.length() ? Integer.compare(na.length(), nb.length()) : na.compareTo(nb);
				if (result != 0) return result;
			} else {
				if (a.charAt(i) != b.charAt(j)) return Character.compare(a.charAt(i), b.charAt(j));
				i++;
				j++;
			}
		}
		// Once one string runs out, the one with less text left sorts first; if both run out at
		// once, the result is 0.
		return Integer.compare(a.length() - i, b.length() - j);
	}
}
