/*
 * Stand-in for the bot host framework's LoginCredentials (outside code that no registry serves):
 * the user and password a bot logs in with.
 */
package com.cubeia.firebase.bot.ai;

public class LoginCredentials {

	private final String user;
	private final String password;

	public LoginCredentials(String user, String password) {
		this.user = user;
		this.password = password;
	}

	@Override
	public String toString() {
		return "user=" + user + " password=" + password;
	}
}
