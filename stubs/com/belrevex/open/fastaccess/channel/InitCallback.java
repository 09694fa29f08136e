// Stand-in for the channel login/pay SDK (sign-in and billing service): told how init went.
package com.belrevex.open.fastaccess.channel;

public interface InitCallback {
	void onInitSuccess(String oper);

	void onInitFail(String msg);
}
