// Stand-in for the Adobe AIR runtime (host program): the exception of the same name.
package com.adobe.fre;

public class FREASErrorException extends Exception {
	public FREASErrorException(String message) {
		super(message);
	}
}
