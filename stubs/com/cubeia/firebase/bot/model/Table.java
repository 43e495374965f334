/*
 * Stand-in for the bot host framework's table model (outside code that no registry serves): a
 * table the host offers a bot.
 */
package com.cubeia.firebase.bot.model;

public class Table {

	private final int id;
	private final int capacity;
	private final int seated;

	public Table(int id, int capacity, int seated) {
		this.id = id;
		this.capacity = capacity;
		this.seated = seated;
	}

	public int getId() {
		return id;
	}

	public int getCapacity() {
		return capacity;
	}

	public int getSeated() {
		return seated;
	}
}
