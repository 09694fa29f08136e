// Stand-in for the Adobe AIR runtime (host program): the exception of the same name.
package com.adobe.fre;

public class FRENoSuchNameException extends Exception {
	public FRENoSuchNameException(String message) {
		super(message);
	}
}
