// Stand-in for the Adobe AIR runtime (host program): an ActionScript value (int, Boolean or
// String). Reading it as another type throws FRETypeMismatchException, as AIR does.
package com.adobe.fre;

public class FREObject {
	/**
	 * Holds only an Integer, Boolean or String in this stub, unlike AIR's FREObject, which also
	 * wraps doubles, arrays and other ActionScript objects.
	 */
	final Object value;

	FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(int value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	private <T> T as(Class<T> type) throws FRETypeMismatchException {
		if (!type.isInstance(value)) {
			throw new FRETypeMismatchException("not a " + type.getSimpleName() + ": " + value);
		}
		return type.cast(value);
	}

	public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return as(Integer.class);
	}

	public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return as(Boolean.class);
	}

	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return as(String.class);
	}

	@Override
	public String toString() {
		return value instanceof String ? "\"" + value + "\"" : String.valueOf(value);
	}
}
