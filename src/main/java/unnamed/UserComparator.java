/*
 * One comparator for several element types, chosen by sortKind: byte arrays, map entries by Double
 * value, print batches newest first, hotspot users by name or by total traffic descending, and
 * date strings newest first. An element of the wrong type for the chosen kind throws
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

public final class UserComparator implements Comparator<Object> {
	public final byte sortKind;

	public UserComparator(byte sortKind) {
		this.sortKind = sortKind;
	}

	@Override
	public final int compare(Object left, Object right) {
		switch (sortKind) {
			case 0: {
				// Shorter arrays first, then byte by byte
				byte[] leftBytes = (byte[]) left;
				byte[] rightBytes = (byte[]) right;
				if (leftBytes.length != rightBytes.length) {
					return leftBytes.length - rightBytes.length;
				}
				for (int i = 0; i < leftBytes.length; i++) {
					if (leftBytes[i] != rightBytes[i]) {
						// Bytes are signed, so 0x80 (-128) sorts before 0x01.
						return leftBytes[i] - rightBytes[i];
					}
				}
				return 0;
			}
			case 1: {
				double leftVal = ((Map.Entry<String, Double>) left).getValue();
				double rightVal = ((Map.Entry<String, Double>) right).getValue();
				return Double.compare(leftVal, rightVal);
			}
			case 2: {
				PrintBatch a = (PrintBatch) left;
				PrintBatch b = (PrintBatch) right;
				return Long.compare(b.createdAt, a.createdAt);
			}
			case 3: {
				HotspotUser a = (HotspotUser) left;
				HotspotUser b = (HotspotUser) right;
				// String.valueOf turns a null name into "null", so it sorts as that word instead
				// of throwing.
				return String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
			}
			case 4: {
				HotspotUser a = (HotspotUser) left;
				HotspotUser b = (HotspotUser) right;
				return Long.compare(b.bytesIn + b.bytesOut, a.bytesIn + a.bytesOut);
			}
			default: {
				String leftStr = (String) left;
				String rightStr = (String) right;
				return Long.compare(DateParser.parseDateMillis(rightStr), DateParser.parseDateMillis(leftStr));
			}
		}
	}
}
