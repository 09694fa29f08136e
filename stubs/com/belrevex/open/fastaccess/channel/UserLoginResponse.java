// Stand-in for the channel login/pay SDK (sign-in and billing service): the logged-in user, every field derived from the account name.
package com.belrevex.open.fastaccess.channel;

public class UserLoginResponse {
	private final String account;
	private final String channel;

	UserLoginResponse(String account, String channel) {
		this.account = account;
		this.channel = channel;
	}

	public long getUid() {
		return account.hashCode() & 0x7fffffffL;
	}

	public String getNickName() {
		return account;
	}

	public String getChannel() {
		return channel;
	}

	public String getChannelUid() {
		return channel + "_" + account;
	}

	public String getAccessToken() {
		return Long.toHexString(getUid()) + Integer.toHexString(channel.hashCode());
	}

	public boolean isBindPhone() {
		return account.matches("\\d+");
	}

	public boolean isBindEmail() {
		return account.contains("@");
	}
}
