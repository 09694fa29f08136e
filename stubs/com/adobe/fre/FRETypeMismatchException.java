// Stand-in for the Adobe AIR runtime (host program): the exception of the same name.
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
	public FRETypeMismatchException(String message) {
		super(message);
	}
}
