// Stand-in for the Adobe AIR runtime (host program): an ActionScript Vector. A non-fixed array
// grows when it is set one past its end.
package com.adobe.fre;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FREArray extends FREObject {
	private final List<FREObject> items;
	private final boolean fixed;

	private FREArray(int length, boolean fixed) {
		super(null);
		this.items = new ArrayList<FREObject>(Collections.nCopies(length, (FREObject) null));
		this.fixed = fixed;
	}

	public static FREArray newArray(String classname, int numElements, boolean fixed)
			throws FREASErrorException, FREWrongThreadException, FRENoSuchNameException {
		return new FREArray(numElements, fixed);
	}

	public long getLength() throws FREInvalidObjectException, FREWrongThreadException {
		return items.size();
	}

	/**
	 * A shorter length leaves the items in place in this stub, whereas AIR shortens a Vector that
	 * is not fixed.
	 */
	public void setLength(long length) throws FREInvalidObjectException, FREReadOnlyException, FREWrongThreadException {
		if (fixed) {
			throw new FREReadOnlyException("fixed length");
		}
		while (items.size() < length) {
			items.add(null);
		}
	}

	public FREObject getObjectAt(long index) throws FREInvalidObjectException, FREWrongThreadException {
		return items.get((int) index);
	}

	public void setObjectAt(long index, FREObject value)
			throws FREInvalidObjectException, FRETypeMismatchException, FREWrongThreadException {
		if (index == items.size() && !fixed) {
			items.add(value);
		} else {
			items.set((int) index, value);
		}
	}

	@Override
	public String toString() {
		return items.toString();
	}
}
