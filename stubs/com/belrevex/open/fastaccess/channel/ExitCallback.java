// Stand-in for the channel login/pay SDK (sign-in and billing service): onExitSuccess when the channel showed its own exit page, onCustomExit when the game should.
package com.belrevex.open.fastaccess.channel;

public interface ExitCallback {
	void onExitSuccess(String oper);

	void onCustomExit(String oper);
}
