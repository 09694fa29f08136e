// Stand-in for the Adobe AIR runtime (host program): the exception of the same name.
package com.adobe.fre;

public class FREReadOnlyException extends Exception {
	public FREReadOnlyException(String message) {
		super(message);
	}
}
